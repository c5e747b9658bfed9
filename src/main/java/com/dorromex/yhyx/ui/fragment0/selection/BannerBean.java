/*
 * Carries one banner item between screens as a Parcelable and feeds its image to the banner widget
 * through the SimpleBannerInfo base. The Parcel constructor and writeToParcel handle the same five
 * fields in the same order: imageurl, banner_type, shop_type, linkurl, isChecked.
 */
package com.dorromex.yhyx.ui.fragment0.selection;

import android.os.Parcel;
import android.os.Parcelable;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * One banner image. banner_type 1 opens the goods linkurl (an id) of platform shop_type, 2 and 3
 * open linkurl as a web page. isChecked marks an image picked for sharing.
 */
public class BannerBean extends SimpleBannerInfo implements Parcelable {

    private String imageurl;
    private int banner_type;
    private int shop_type;
    private String linkurl;
    private boolean isChecked;

    public BannerBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes, so reordering either side shifts every
     * later value into the wrong field.
     */
    protected BannerBean(Parcel in) {
        imageurl = in.readString();
        banner_type = in.readInt();
        shop_type = in.readInt();
        linkurl = in.readString();
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        isChecked = in.readByte() != 0;
    }

    /**
     * Lets the platform rebuild a BannerBean from a Parcel, for example when an extra holding
     * banners is read back.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageurl);
        dest.writeInt(banner_type);
        dest.writeInt(shop_type);
        dest.writeString(linkurl);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The banner widget asks for this to load each page's picture; it returns imageurl, which is
     * null if it was never set.
     */
    @Override
    public Object getXBannerUrl() {
        return imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
