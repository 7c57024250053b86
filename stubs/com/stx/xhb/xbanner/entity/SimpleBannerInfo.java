/*
 * Stand-in for XBanner's banner model base (com.github.xiaohaibin:XBanner, not served).
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
}
