/*
 * Holds one page of a member's orders: a status, a message, and data with page counters and order
 * items. Each order lists its products, and each product lists its chosen properties.
 */
package com.ralnoto.ui.member.bean;

import java.util.List;

public class OrderListBean {
	public String status;
	public String msg;
	public olbData data;

	/**
	 * Paging block. totalPages is an int, while count and currentPage are kept as strings.
	 */
	public class olbData {
		public List<olbItems> items;
		public String count;
		public int totalPages;
		public String currentPage;
	}

	/**
	 * One order. The amounts, status and payment fields are all strings, and Products holds its
	 * line items.
	 */
	public class olbItems {
		public String OrderNo;
		public String JifenDisCount;
		public String PromoCodeEqAmt;
		public String TotalPrice;
		public String SendPrice;
		public String OrderPrice;
		public String OrderStatus;
		public String PaymentTypeName;
		public String Currency;
		public String PaymentType;
		public String CreateDate;
		public String productSum;
		public List<OlbProducts> Products;
	}

	public class OlbProducts {
		public String ProductName;
		public String ProductImg;
		public String Quantity;
		public String Price;
		public List<OlbPropertys> propertys;
	}

	public class OlbPropertys {
		public String Property;
		public String PropertyValue;
		public String ShowType;
	}
}
