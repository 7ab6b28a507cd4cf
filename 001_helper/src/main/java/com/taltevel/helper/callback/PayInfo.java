/*
 * Carries the details of a payment to the pay callback, either across a Parcel or as a JSON
 * string. All six fields are strings, so amount and goodsNum are not parsed or checked as numbers.
 * Each constructor sets only some fields. A skipped field keeps its default, "0" for amount and an
 * empty string for the others. The three-argument form, for example, leaves attach, productName
 * and goodsNum empty.
 */
package com.taltevel.helper.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltevel.helper.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo implements Parcelable {
	/** 支付金额 */
	private String amount = "0";
	/** 附加参数 */
	private String attach = "";
	
	/** 商品ID */
	private String productId = "";
	/** 商品名称 */
	private String productName = "";
	/** 订单号 */
	private String orderId = "";
	/** 商品数量*/
	private String goodsNum = "";
	
	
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


	public String getProductId() {
		return productId;
	}


	public void setProductId(String productId) {
		this.productId = productId;
	}


	public String getProductName() {
		return productName;
	}


	public void setProductName(String productName) {
		this.productName = productName;
	}


	public String getOrderId() {
		return orderId;
	}


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public String getGoodsNum() {
		return goodsNum;
	}


	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}


	/**
	 * 
	 * @param amount
	 *            支付金额
	 * @param productId
	 *            商品ID
	 * @param orderId
	 *            订单号
	 */
	public PayInfo(String amount, String productId, String orderId) {
		super();
		// No check is made; null or non-numeric text is stored as given.
		this.amount = amount;
		this.productId = productId;
		this.orderId = orderId;
	}

	public PayInfo(String amount, String productId, String productName,
			String orderId, String goodsNum) {
		super();
		// Leaves attach empty; otherwise it matches the six-argument form.
		this.amount = amount;
		this.productId = productId;
		this.productName = productName;
		this.orderId = orderId;
		this.goodsNum = goodsNum;
	}
	
	/**
	 * Both longer constructors take only strings, so the argument count picks the overload and
	 * position alone decides meaning. Here attach is the second argument: new PayInfo("6", "a",
	 * "p", "n", "o", "1") sets attach to "a" and goodsNum to "1".
	 */
	public PayInfo(String amount, String attach, String productId,
			String productName, String orderId, String goodsNum) {
		super();
		this.amount = amount;
		this.attach = attach;
		this.productId = productId;
		this.productName = productName;
		this.orderId = orderId;
		this.goodsNum = goodsNum;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in declaration order; the Parcel constructor reads the same six strings back in
		// this order.
		dest.writeString(amount);
		dest.writeString(attach);
		dest.writeString(productId);
		dest.writeString(productName);
		dest.writeString(orderId);
		dest.writeString(goodsNum);
	}
	
	public static final Parcelable.Creator<PayInfo> CREATOR	= new Parcelable.Creator<PayInfo>() {
		
		@Override
		public PayInfo[] newArray(int size) {
			return new PayInfo[size];
		}
		
		@Override
		public PayInfo createFromParcel(Parcel source) {
			return new PayInfo(source);
		}
	};
	
	private PayInfo(Parcel parcel) {
		this.amount = parcel.readString();
		this.attach = parcel.readString();
		this.productId = parcel.readString();
		this.productName = parcel.readString();
		this.orderId = parcel.readString();
		this.goodsNum = parcel.readString();
	}
	
	/**
	 * The whole JSON text, orderId and attach included, goes to the debug log. A null field is
	 * omitted from the JSON because JSONObject.put removes the key.
	 */
	public String toJSONString(){
		String value = "";
		JSONObject jObject = new JSONObject();
		try {
			jObject.put("amount", amount);
			jObject.put("attach", attach);
			jObject.put("productId", productId);
			jObject.put("productName", productName);
			jObject.put("orderId", orderId);
			jObject.put("goodsNum", goodsNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		value = jObject.toString();
		Logger.d("PayInfo : "+value);
		
		return value;
	}
	@Override
	public String toString() {
		// Lists all six fields with their raw values; StringBuilder prints a null field as null.
		StringBuilder builder = new StringBuilder();
		builder.append("PayInfo [amount=");
		builder.append(amount);
		builder.append(", attach=");
		builder.append(attach);
		builder.append(", productId=");
		builder.append(productId);
		builder.append(", productName=");
		builder.append(productName);
		builder.append(", orderId=");
		builder.append(orderId);
		builder.append(", goodsNum=");
		builder.append(goodsNum);
		builder.append("]");
		return builder.toString();
	}


}
