/*
 * Holds fixed string constants, a site id and three base addresses, which request code builds
 * paths and query parameters onto.
 */
package com.ralnoto.property;

public class DNSutils {
	
	/**
	 * Sent as the siteId query parameter of the address list request.
	 */
	public static final String webSiteid = "45";
	
	public static final String HUBURL = "http://api.storefront.example/SignalRPush/push";

	/** API请求url */
	public static final String URL = "https://api.storefront.example/elreto/api/";
	
	public static final String SIGNALR_URL = "http://api.storefront.example/";

}
