/*
 * Describes one purchase request: amount, attach data, product name, id and description, goods
 * count, notify URL and a payment channel code. The amount and goods count are kept as strings
 * exactly as passed in. It implements Parcelable, with writeToParcel and the private Parcel
 * constructor sharing one field order and CREATOR rebuilding instances.
 */
package com.taltevel.helper.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class PayParams implements Parcelable {

	/**
	 * Interface fields are implicitly public static final, so these codes can be read as
	 * PayParams.PayChannel constants and compared with getPayChannel().
	 */
	public interface PayChannel {

		final int GOOLE_PAY = 1; // google play
        final int SEA_MOL = 2;  // 东南亚mol支付渠道
		final int SEA_ALL = 3;// 东南亚聚合支付渠道

	}

	private String amount = "";
	private String attach = "";
	private String productName = "";
	private String productId = "";
	private String productDesc = "";
	private String goodsNum = "";
	private String notifyUrl = "";
	/**
	 * Starts at 0, which matches none of the PayChannel constants. Neither constructor sets it, so
	 * it stays 0 unless setPayChannel is called.
	 */
	private int payChannel = 0;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public int getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(int payChannel) {
		this.payChannel = payChannel;
	}

	/**
	 * Leaves notifyUrl as the empty string and payChannel at 0.
	 */
	public PayParams(String amount, String attach, String productName, String productId, String productDesc,
			String goodsNum) {
		this.amount = amount;
		this.attach = attach;
		this.productName = productName;
		this.productId = productId;
		this.productDesc = productDesc;
		this.goodsNum = goodsNum;
	}

	/**
	 * Deprecated variant that also stores notifyUrl; payChannel still stays at 0.
	 */
	@Deprecated
	public PayParams(String amount, String attach, String productName, String productId, String productDesc,
			String goodsNum, int roleLevel, String notifyUrl) {
		this.amount = amount;
		this.attach = attach;
		this.productName = productName;
		this.productId = productId;
		this.productDesc = productDesc;
		this.goodsNum = goodsNum;
		this.notifyUrl = notifyUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is the parcel layout: seven strings, then payChannel as an int. The private
	 * constructor reads them back in the same order, so a new field must be appended at the same
	 * position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.amount);
		dest.writeString(this.attach);
		dest.writeString(this.productName);
		dest.writeString(this.productId);
		dest.writeString(this.productDesc);
		dest.writeString(this.goodsNum);
		dest.writeString(this.notifyUrl);
		dest.writeInt(this.payChannel);
	}

	public static final Parcelable.Creator<PayParams> CREATOR = new Parcelable.Creator<PayParams>() {
		@Override
		public PayParams[] newArray(int size) {
			return new PayParams[size];
		}

		@Override
		public PayParams createFromParcel(Parcel source) {
			return new PayParams(source);
		}
	};

	private PayParams(Parcel in) {
		this.amount = in.readString();
		this.attach = in.readString();
		this.productName = in.readString();
		this.productId = in.readString();
		this.productDesc = in.readString();
		this.goodsNum = in.readString();
		this.notifyUrl = in.readString();
		this.payChannel = in.readInt();
	}

	@Override
	public String toString() {
		return "PayParams [amount=" + amount + ", attach=" + attach + ", productName=" + productName + ", productId="
				+ productId + ", productDesc=" + productDesc + ", goodsNum=" + goodsNum + ", notifyUrl=" + notifyUrl
				+ ", payChannel=" + payChannel + "]";
	}
}
