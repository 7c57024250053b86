/*
 * A vertical LinearLayout that makes one TXCloudVideoView per user and stream type and gives every
 * view an equal share of the height. Views are kept in a map keyed by user and stream. The local
 * user's views go to the bottom and others to the top, and tapping any view passes its user to the
 * IView listener.
 */
package com.quaretor.doctor.videoChat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The call's video views, one per user and stream, stacked; tapping one reports its user.
 */
public class TRTCVideoLayoutManager extends LinearLayout {
    /**
     * Keys are userId, a slash and the stream type, for example u1/0. LinkedHashMap keeps
     * insertion order.
     */
    private final Map<String, TXCloudVideoView> mViews = new LinkedHashMap<>();
    private String mSelfUserId;
    private IView mIView;

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMySelfUserId(String userId) {
        mSelfUserId = userId;
    }

    public void setIViewListener(IView listener) {
        mIView = listener;
    }

    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        // Returns null when no view was allocated for this user and stream pair.
        return mViews.get(userId + "/" + streamType);
    }

    public TXCloudVideoView allocCloudVideoView(final String userId, int streamType) {
        TXCloudVideoView view = new TXCloudVideoView(getContext());
        view.setOnClickListener(v -> {
            if (mIView != null) {
                mIView.updateDoctorView(userId, true);
            }
        });
        mViews.put(userId + "/" + streamType, view);
        // Height 0 with weight 1 splits the height evenly, so three views take a third each. The
        // own user's view is appended last, while every other view is inserted at index 0.
        addView(view, userId.equals(mSelfUserId) ? getChildCount() : 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return view;
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        // An unknown key removes nothing.
        TXCloudVideoView view = mViews.remove(userId + "/" + streamType);
        if (view != null) {
            removeView(view);
        }
    }

    public interface IView {
        void updateDoctorView(String userId, boolean openVideo);
    }
}
