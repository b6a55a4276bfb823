/*
 * Implements ImportData as a thin layer over the Dianping open API. Every method sends its
 * caller's appKey, appSecret and paramMap, unchanged, to DianPingUtil.requestAPI together with one
 * endpoint URL taken from Config, and parses the returned text into a JSONObject. The class has no
 * fields, so instances share no state and calls need no particular order. Methods differ only in
 * which Config constant they pass. Adding an endpoint therefore means a new Config field, a new
 * ImportData method and a two-line method here that follows the same pattern.
 */
package com.melsadex.webapp.data;

import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 大众点评API
 * 
 */
public class DianPingData implements ImportData {

	/**
	 * [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID所有分店的信息，并且支持区域过滤以及分页。
	 */
	@Override
	public JSONObject getAllBusiness(String appKey, String appSecret, Map<String, String> paramMap) {
		// The URL is read from a non-final static Config field on each call. If code reassigns
		// Config.GET_All_BUSINESSES, every later call of this method goes to the new address.
		String resultJson = DianPingUtil.requestAPI(Config.GET_All_BUSINESSES, appKey, appSecret, paramMap);
		// json-lib's fromObject expects the text to be a JSON object. If the response is a JSON
		// array or plain text, it throws net.sf.json.JSONException. That exception is unchecked
		// and reaches the caller as an exception, not as an error object.
		// A new JSONObject is parsed on every call, so a caller may modify the result without
		// affecting later calls.
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 获取指定BusinessID的店铺详细信息。
	 */
	@Override
	public JSONObject getSingleBusinesses(String appKey, String appSecret, Map<String, String> paramMap) {
		// This method adds no parameters of its own, so the business ID has to arrive inside
		// paramMap.
		String resultJson = DianPingUtil.requestAPI(Config.GET_SINGLE_BUSINESSES, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 批量获取BusinessId的店铺详细信息， 一次最多可以查询20个商户。
	 */
	@Override
	public JSONObject getBatchBusinessesById(String appKey, String appSecret, Map<String, String> paramMap) {
		// Nothing here counts the IDs against the 20-business limit. paramMap goes to requestAPI
		// as given, so keeping the batch small is left to the caller.
		String resultJson = DianPingUtil.requestAPI(Config.GET_BATCH_BUSINESSES_BY_ID, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回聚合页面 Url。
	 */
	@Override
	public JSONObject getSearchResultUrl(String appKey, String appSecret, Map<String, String> paramMap) {
		// The endpoint yields a URL, but the response text must still be a JSON object for the
		// parse on the next line to succeed.
		String resultJson = DianPingUtil.requestAPI(Config.GET_SEARCH_RESULT_URL, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回所有Deal ID 列表。因为会返回大量数据，建议不要频繁调用。
	 */
	@Override
	public JSONObject getAllDealIdList(String appKey, String appSecret, Map<String, String> paramMap) {
		// The whole response is held first as one String and then as one parsed JSONObject. A
		// large ID list therefore sits in memory twice until the method returns.
		String resultJson = DianPingUtil.requestAPI(Config.GET_ALL_DEAL_ID_LIST, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回所有Deal列表。因为会返回大量数据，建议不要频繁调用。
	 */
	@Override
	public JSONObject getAllDealIdListDownloadLinks(String appKey, String appSecret, Map<String, String> paramMap) {
		// This calls the download-links endpoint rather than GET_ALL_DEAL_ID_LIST. The two methods
		// differ only in this constant.
		String resultJson = DianPingUtil.requestAPI(Config.GET_ALL_DEAL_ID_LIST_DOWNLOAD_LINKS, appKey, appSecret,paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回最近24小时内的新增团购列表， 支持基于状态，城市，分类和区域的筛选。
	 */
	@Override
	public JSONObject getDailyNewIdList(String appKey, String appSecret, Map<String, String> paramMap) {
		// Filters such as status, city, category and region are not built here. They reach the
		// service only through paramMap.
		String resultJson = DianPingUtil.requestAPI(Config.GET_DAILY_NEW_ID_LIST, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定 Deal ID 详情信息列表，不管是否上线。
	 */
	@Override
	public JSONObject getBatchDealsById(String appKey, String appSecret, Map<String, String> paramMap) {
		// The parsed object is returned without any inspection of its contents.
		String resultJson = DianPingUtil.requestAPI(Config.GET_BATCH_DEALS_BY_ID, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定 Deal ID 详情信息。
	 */
	@Override
	public JSONObject getSingleDeal(String appKey, String appSecret, Map<String, String> paramMap) {
		// This is the single-deal counterpart of getBatchDealsById. Both take their IDs from
		// paramMap rather than from a dedicated argument.
		String resultJson = DianPingUtil.requestAPI(Config.GET_SINGLE_DEAL, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 适用于希望通过Business ID直接获取该店铺所有团购信息的应用。
	 */
	@Override
	public JSONObject getDealsByBusinessesId(String appKey, String appSecret, Map<String, String> paramMap) {
		// Maps getDealsByBusinessesId to the GET_DEALS_BY_BUSINESSES_ID constant, with the
		// business ID expected in paramMap.
		String resultJson = DianPingUtil.requestAPI(Config.GET_DEALS_BY_BUSINESSES_ID, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市(罗马拼音)、指定分类(可选)、指定区域(可选)的团购信息，并且支持分页。
	 */
	@Override
	public JSONObject getDeals(String appKey, String appSecret, Map<String, String> paramMap) {
		// Paging and the optional category and region apply only if the caller puts them in
		// paramMap. With an empty map, this class adds no parameters.
		String resultJson = DianPingUtil.requestAPI(Config.GET_DEALS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回新增和修改的 deals 的ID。
	 */
	@Override
	public JSONObject getIncrementalIdList(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same two steps, against GET_INCREMENTAL_ID_LIST.
		String resultJson = DianPingUtil.requestAPI(Config.GET_INCREMENTAL_ID_LIST, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID具有在线预订功能的所有分店的信息，并且支持区域过滤以及分页。
	 */
	@Override
	public JSONObject getBusinessesWithReservations(String appKey, String appSecret, Map<String, String> paramMap) {
		// This is the reservation counterpart of getAllBusiness: the steps are identical and only
		// the endpoint constant differs.
		String resultJson = DianPingUtil.requestAPI(Config.GET_BUSINESSES_WITH_RESERVATIONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回所有具有在线预订功能商户的ID列表。
	 */
	@Override
	public JSONObject getAllReservationIdList(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_ALL_RESERVATION_ID_LIST.
		String resultJson = DianPingUtil.requestAPI(Config.GET_ALL_RESERVATION_ID_LIST, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 查询开通在线预订商户的预订功能详情。
	 */
	@Override
	public JSONObject getBatchBusinessesWithReservationById(String appKey, String appSecret,Map<String, String> paramMap) {
		// Maps getBatchBusinessesWithReservationById to
		// GET_BATCH_BUSINESSES_WITH_RESERVATIONS_BY_ID.
		String resultJson = DianPingUtil.requestAPI(Config.GET_BATCH_BUSINESSES_WITH_RESERVATIONS_BY_ID, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 基于商户ID返回最新的评论种子（该帐号下最近发布的10条点评）。
	 */
	@Override
	public JSONObject getRecentReviews(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_RECENT_REVIEWS; the business ID comes from paramMap.
		String resultJson = DianPingUtil.requestAPI(Config.GET_RECENT_REVIEWS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回与给定的合作伙伴关联的 Deal ID 的交易历史记录，交易历史记录不包括商户侧退款。
	 */
	@Override
	public JSONObject getDealTransactionHistory(String appKey, String appSecret, Map<String, String> paramMap) {
		// The credentials are forwarded exactly as received. This class neither stores nor checks
		// them.
		String resultJson = DianPingUtil.requestAPI(Config.GET_DEAL_TRANSACTION_HISTORY, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回与合作伙伴关联的具有桌订功能的Business ID 的订单信息，目前仅支持餐厅插件。
	 */
	@Override
	public JSONObject getReservationTransactionHistory(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same as getDealTransactionHistory, but against the reservation statistics constant.
		String resultJson = DianPingUtil.requestAPI(Config.GET_RESERVATION_TRANSACTION_HISTORY, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回平台上所有含有商户的城市列表(PI城市)。
	 */
	@Override
	public JSONObject getCitiesWithBusinesses(String appKey, String appSecret, Map<String, String> paramMap) {
		// Metadata lookup. An empty paramMap is passed through as an empty map, as Test.main does
		// with a sibling method.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CITIES_WITH_BUSINESSES, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市(PI城市)，大众点评平台上所有含有商户的区域列表(PI区域，商圈)。
	 */
	@Override
	public JSONObject getRegionsWithBusinesses(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_REGIONS_WITH_BUSINESSES.
		String resultJson = DianPingUtil.requestAPI(Config.GET_REGIONS_WITH_BUSINESSES, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市，大众点评平台上含有商户的大众点评分类列表。
	 */
	@Override
	public JSONObject getCategoriesWithBusinesses(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CATEGORIES_WITH_BUSINESSES.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CATEGORIES_WITH_BUSINESSES, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回平台上所有含有在线团购一级分类的城市。
	 */
	@Override
	public JSONObject getCitiesWithDeals(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CITIES_WITH_DEALS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CITIES_WITH_DEALS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市，平台上含有在线团购的所有区域列表。
	 */
	@Override
	public JSONObject getRegionsWithDeals(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_REGIONS_WITH_DEALS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_REGIONS_WITH_DEALS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市，大众点评产品上含有在线团购的所有分类。
	 */
	@Override
	public JSONObject getCategoriesWithDeals(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CATEGORIES_WITH_DEALS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CATEGORIES_WITH_DEALS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回所有具有在线优惠券访问权限的合作伙伴所在的城市。
	 */
	@Override
	public JSONObject getCitiesWithCoupons(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CITIES_WITH_COUPONS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CITIES_WITH_COUPONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市，含有在线优惠券的区域列表。
	 */
	@Override
	public JSONObject getRegionsWithCoupons(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_REGIONS_WITH_COUPONS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_REGIONS_WITH_COUPONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回指定城市，大众点评产品上含有在线优惠券的分类列表。
	 */
	@Override
	public JSONObject getCategoriesWithCoupons(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CATEGORIES_WITH_COUPONS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CATEGORIES_WITH_COUPONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回大众点评上具有在线预订功能商户所在的城市。
	 */
	@Override
	public JSONObject getCitiesWithOnlineReservations(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_CITIES_WITH_ONLINE_RESERVATIONS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_CITIES_WITH_ONLINE_RESERVATIONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回大众点评上指定城市，含有具有在线预订功能商户的区域列表。
	 */
	@Override
	public JSONObject getRegionsWithOnlineReservations(String appKey, String appSecret, Map<String, String> paramMap) {
		// Same pattern, against GET_REGIONS_WITH_ONLINE_RESERVATIONS.
		String resultJson = DianPingUtil.requestAPI(Config.GET_REGIONS_WITH_ONLINE_RESERVATIONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

	/**
	 * [GET] 返回大众点评上指定城市，具有在线预订功能商户所含有的大众点评分类。
	 */
	@Override
	public JSONObject getCategoriesWIthOnlineReservations(String appKey, String appSecret, Map<String, String> paramMap) {
		String resultJson = DianPingUtil.requestAPI(Config.GET_CATEGORIES_WITH_ONLINE_RESERVATIONS, appKey, appSecret, paramMap);
		return JSONObject.fromObject(resultJson);
	}

}
