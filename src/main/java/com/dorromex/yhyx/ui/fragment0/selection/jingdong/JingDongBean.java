/*
 * Holds one JD goods row and makes it Parcelable, so the whole row, including its picture list,
 * can be put into a Bundle or Intent and read back. writeToParcel writes the 18 fields in
 * declaration order, the Parcel constructor reads them back in that same order, and CREATOR
 * connects the two for the platform. Pictures are nested ImageInfoBean objects, which are
 * Parcelable themselves and are written as a typed list. Prices, amounts and counts are kept as
 * strings and only type is an int, so nothing here parses or checks numbers.
 */
package com.dorromex.yhyx.ui.fragment0.selection.jingdong;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One JD goods row. The goods detail screen shows a JD item from this bean alone, so it travels
 * whole in the intent ("jdBean") as a Parcelable.
 */
public class JingDongBean implements Parcelable {
    private String goods_id;
    private String goods_name;
    /**
     * The only int among the scalar fields; it is 0 when never set and is parcelled with writeInt
     * and readInt rather than as a string.
     */
    private int type;
    private String pict_url;
    /**
     * May be null; the typed-list calls at both ends carry null through as null, and an empty list
     * as an empty list.
     */
    private List<ImageInfoBean> image_info;
    private String price;
    private String post_coupon_price;
    private String coupon_amount;
    private String coupon_end_time;
    private String estimate_commission;
    private String volume;
    private String shop_name;
    private String shop_level;
    private String good_comments_share;
    private String lgst_txt;
    private String content;
    private String link;
    private String material_url;

    public JingDongBean() {
    }

    /**
     * Must mirror writeToParcel field for field: reading a String where an int was written, or the
     * reverse, misaligns every later value, so a new field has to go at the same position on both
     * sides.
     */
    protected JingDongBean(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        type = in.readInt();
        pict_url = in.readString();
        // Uses ImageInfoBean.CREATOR to build each element, matching the writeTypedList call in
        // writeToParcel.
        image_info = in.createTypedArrayList(ImageInfoBean.CREATOR);
        price = in.readString();
        post_coupon_price = in.readString();
        coupon_amount = in.readString();
        coupon_end_time = in.readString();
        estimate_commission = in.readString();
        volume = in.readString();
        shop_name = in.readString();
        shop_level = in.readString();
        good_comments_share = in.readString();
        lgst_txt = in.readString();
        content = in.readString();
        link = in.readString();
        material_url = in.readString();
    }

    /**
     * Required by Parcelable: the platform finds this static field by name to recreate beans, for
     * example when an extra holding this bean is read back.
     */
    public static final Creator<JingDongBean> CREATOR = new Creator<JingDongBean>() {
        @Override
        public JingDongBean createFromParcel(Parcel in) {
            return new JingDongBean(in);
        }

        @Override
        public JingDongBean[] newArray(int size) {
            // Sized array for bulk reads; its entries start out null.
            return new JingDongBean[size];
        }
    };

    /**
     * Writes the fields in declaration order; flags is ignored here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeInt(type);
        dest.writeString(pict_url);
        // Writes the list's size and then each element through its own writeToParcel, or a -1
        // marker for a null list.
        dest.writeTypedList(image_info);
        dest.writeString(price);
        dest.writeString(post_coupon_price);
        dest.writeString(coupon_amount);
        dest.writeString(coupon_end_time);
        dest.writeString(estimate_commission);
        dest.writeString(volume);
        dest.writeString(shop_name);
        dest.writeString(shop_level);
        dest.writeString(good_comments_share);
        dest.writeString(lgst_txt);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(material_url);
    }

    /**
     * 0 means that no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<ImageInfoBean> getImage_info() {
        return image_info;
    }

    public void setImage_info(List<ImageInfoBean> image_info) {
        this.image_info = image_info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPost_coupon_price() {
        return post_coupon_price;
    }

    public void setPost_coupon_price(String post_coupon_price) {
        this.post_coupon_price = post_coupon_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_level() {
        return shop_level;
    }

    public void setShop_level(String shop_level) {
        this.shop_level = shop_level;
    }

    public String getGood_comments_share() {
        return good_comments_share;
    }

    public void setGood_comments_share(String good_comments_share) {
        this.good_comments_share = good_comments_share;
    }

    public String getLgst_txt() {
        return lgst_txt;
    }

    public void setLgst_txt(String lgst_txt) {
        this.lgst_txt = lgst_txt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    /**
     * One picture of the goods.
     */
    public static class ImageInfoBean implements Parcelable {
        /**
         * The only field, so a single String makes up the whole parcel format of an image entry.
         */
        private String url;

        public ImageInfoBean() {
        }

        /**
         * Reads the single url written by writeToParcel.
         */
        protected ImageInfoBean(Parcel in) {
            url = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each picture.
         */
        public static final Creator<ImageInfoBean> CREATOR = new Creator<ImageInfoBean>() {
            @Override
            public ImageInfoBean createFromParcel(Parcel in) {
                return new ImageInfoBean(in);
            }

            @Override
            public ImageInfoBean[] newArray(int size) {
                return new ImageInfoBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
