/*
 * Binds the views of UserInfoActivity's layout to the activity's fields and later detaches them,
 * following Butterknife's Unbinder contract. A constructor looks up each required view by its
 * resource id under a root view and stores it straight into the matching field of the activity, so
 * those fields can be used only once construction has finished. unbind first clears its
 * back-reference to the activity and then nulls every field it set. It may be called once; a
 * second call throws.
 */
package com.quaretor.doctor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaretor.doctor.R;
import com.quaretor.doctor.widget.flowlayout.ForgbidSelectTagFlowLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. The constructor sets it and unbind resets it to
     * null, and unbind uses that null to detect a repeated call.
     */
    private UserInfoActivity target;

    /**
     * Form for binding a whole activity: the window's decor view is the search root, so the
     * content view must already be set or the lookups find nothing and throw.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root that contains all the listed ids can be passed here, which limits the search to
     * that subtree.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is not found under source
        // or the view is not of the requested class, and the quoted text names the field in that
        // message. Because assignments run in order, a failure partway leaves the earlier fields
        // already assigned.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvLiveAddress = Utils.findRequiredViewAsType(source, R.id.tvLiveAddress, "field 'tvLiveAddress'", TextView.class);
        target.tvContractAddress = Utils.findRequiredViewAsType(source, R.id.tvContractAddress, "field 'tvContractAddress'", TextView.class);
        target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvWorkYear = Utils.findRequiredViewAsType(source, R.id.tvWorkYear, "field 'tvWorkYear'", TextView.class);
        target.tvDepartmentPhone = Utils.findRequiredViewAsType(source, R.id.tvDepartmentPhone, "field 'tvDepartmentPhone'", TextView.class);
        target.tvEmergencyName = Utils.findRequiredViewAsType(source, R.id.tvEmergencyName, "field 'tvEmergencyName'", TextView.class);
        target.tvEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.tvEmergencyPhone, "field 'tvEmergencyPhone'", TextView.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
        target.tvServiceLanguage = Utils.findRequiredViewAsType(source, R.id.tvServiceLanguage, "field 'tvServiceLanguage'", TextView.class);
        target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
        // The tag area is cast to ForgbidSelectTagFlowLayout, so the view with id tabLayout must
        // be that class or a subclass.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", ForgbidSelectTagFlowLayout.class);
        target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.ivIdFront, "field 'ivIdFront'", ImageView.class);
        target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.ivIdBack, "field 'ivIdBack'", ImageView.class);
        target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tvIdNum, "field 'tvIdNum'", TextView.class);
        target.ivPracticingOne = Utils.findRequiredViewAsType(source, R.id.ivPracticingOne, "field 'ivPracticingOne'", ImageView.class);
        target.ivPracticingTwo = Utils.findRequiredViewAsType(source, R.id.ivPracticingTwo, "field 'ivPracticingTwo'", ImageView.class);
        target.tvPracticingNum = Utils.findRequiredViewAsType(source, R.id.tvPracticingNum, "field 'tvPracticingNum'", TextView.class);
        target.ivTitleOne = Utils.findRequiredViewAsType(source, R.id.ivTitleOne, "field 'ivTitleOne'", ImageView.class);
        target.ivTitleTwo = Utils.findRequiredViewAsType(source, R.id.ivTitleTwo, "field 'ivTitleTwo'", ImageView.class);
        target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
        target.ivQualificationOne = Utils.findRequiredViewAsType(source, R.id.ivQualificationOne, "field 'ivQualificationOne'", ImageView.class);
        target.ivQualificationTwo = Utils.findRequiredViewAsType(source, R.id.ivQualificationTwo, "field 'ivQualificationTwo'", ImageView.class);
        target.tvQualificationNum = Utils.findRequiredViewAsType(source, R.id.tvQualificationNum, "field 'tvQualificationNum'", TextView.class);
        target.ivOtherOne = Utils.findRequiredViewAsType(source, R.id.ivOtherOne, "field 'ivOtherOne'", ImageView.class);
        target.ivOtherTwo = Utils.findRequiredViewAsType(source, R.id.ivOtherTwo, "field 'ivOtherTwo'", ImageView.class);
        target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tvJobTitle, "field 'tvJobTitle'", TextView.class);
        // The five containers are cast to LinearLayout, so the layout elements with these ids must
        // be LinearLayouts or subclasses of it.
        target.llIdCard = Utils.findRequiredViewAsType(source, R.id.llIdCard, "field 'llIdCard'", LinearLayout.class);
        target.llPracticing = Utils.findRequiredViewAsType(source, R.id.llPracticing, "field 'llPracticing'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.llQualification = Utils.findRequiredViewAsType(source, R.id.llQualification, "field 'llQualification'", LinearLayout.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before any view field is touched, so a second
        // call sees null and throws instead of running again.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The list mirrors the constructor one for one, so a field bound there must also be
        // cleared here, or the activity keeps a reference to that view.
        target.ivHead = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvAge = null;
        target.tvLiveAddress = null;
        target.tvContractAddress = null;
        target.tvHospitalName = null;
        target.tvDepartment = null;
        target.tvWorkYear = null;
        target.tvDepartmentPhone = null;
        target.tvEmergencyName = null;
        target.tvEmergencyPhone = null;
        target.tvMail = null;
        target.tvServiceLanguage = null;
        target.tvProperty = null;
        target.tvIntroduction = null;
        target.tabLayout = null;
        target.ivIdFront = null;
        target.ivIdBack = null;
        target.tvIdNum = null;
        target.ivPracticingOne = null;
        target.ivPracticingTwo = null;
        target.tvPracticingNum = null;
        target.ivTitleOne = null;
        target.ivTitleTwo = null;
        target.tvTitleNum = null;
        target.ivQualificationOne = null;
        target.ivQualificationTwo = null;
        target.tvQualificationNum = null;
        target.ivOtherOne = null;
        target.ivOtherTwo = null;
        target.tvJobTitle = null;
        target.llIdCard = null;
        target.llPracticing = null;
        target.llTitle = null;
        target.llQualification = null;
        target.llOther = null;
    }
}
