package com.melsadex.webapp.data;

import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 接口数据接口
 * 
 * 
 */
public interface ImportData {

	/**
	 * [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID所有分店的信息，并且支持区域过滤以及分页。
	 */
	public abstract JSONObject getAllBusiness(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 获取指定BusinessID的店铺详细信息。
	 */
	public abstract JSONObject getSingleBusinesses(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 批量获取BusinessId的店铺详细信息， 一次最多可以查询20个商户。
	 */
	public abstract JSONObject getBatchBusinessesById(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回聚合页面 Url。
	 */
	public abstract JSONObject getSearchResultUrl(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回所有Deal ID 列表。因为会返回大量数据，建议不要频繁调用。
	 */
	public abstract JSONObject getAllDealIdList(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回所有Deal列表。因为会返回大量数据，建议不要频繁调用。
	 */
	public abstract JSONObject getAllDealIdListDownloadLinks(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回最近24小时内的新增团购列表， 支持基于状态，城市，分类和区域的筛选。
	 */
	public abstract JSONObject getDailyNewIdList(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定 Deal ID 详情信息列表，不管是否上线。
	 */
	public abstract JSONObject getBatchDealsById(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定 Deal ID 详情信息。
	 */
	public abstract JSONObject getSingleDeal(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 适用于希望通过Business ID直接获取该店铺所有团购信息的应用。
	 */
	public abstract JSONObject getDealsByBusinessesId(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市(罗马拼音)、指定分类(可选)、指定区域(可选)的团购信息，并且支持分页。
	 */
	public abstract JSONObject getDeals(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回新增和修改的 deals 的ID。
	 */
	public abstract JSONObject getIncrementalIdList(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID具有在线预订功能的所有分店的信息，并且支持区域过滤以及分页。
	 */
	public abstract JSONObject getBusinessesWithReservations(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回所有具有在线预订功能商户的ID列表。
	 */
	public abstract JSONObject getAllReservationIdList(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 查询开通在线预订商户的预订功能详情。
	 */
	public abstract JSONObject getBatchBusinessesWithReservationById(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 基于商户ID返回最新的评论种子（该帐号下最近发布的10条点评）。
	 */
	public abstract JSONObject getRecentReviews(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回与给定的合作伙伴关联的 Deal ID 的交易历史记录，交易历史记录不包括商户侧退款。
	 */
	public abstract JSONObject getDealTransactionHistory(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回与合作伙伴关联的具有桌订功能的Business ID 的订单信息，目前仅支持餐厅插件。
	 */
	public abstract JSONObject getReservationTransactionHistory(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回平台上所有含有商户的城市列表(PI城市)。
	 */
	public abstract JSONObject getCitiesWithBusinesses(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市(PI城市)，大众点评平台上所有含有商户的区域列表(PI区域，商圈)。
	 */
	public abstract JSONObject getRegionsWithBusinesses(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市，大众点评平台上含有商户的大众点评分类列表。
	 */
	public abstract JSONObject getCategoriesWithBusinesses(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回平台上所有含有在线团购一级分类的城市。
	 */
	public abstract JSONObject getCitiesWithDeals(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市，平台上含有在线团购的所有区域列表。
	 */
	public abstract JSONObject getRegionsWithDeals(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市，大众点评产品上含有在线团购的所有分类。
	 */
	public abstract JSONObject getCategoriesWithDeals(String appKey,String appSecret, Map<String, String> paramMap);

	/**
	 * [GET] 返回所有具有在线优惠券访问权限的合作伙伴所在的城市。
	 */
	public abstract JSONObject getCitiesWithCoupons(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市，含有在线优惠券的区域列表。
	 */
	public abstract JSONObject getRegionsWithCoupons(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回指定城市，大众点评产品上含有在线优惠券的分类列表。
	 */
	public abstract JSONObject getCategoriesWithCoupons(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回大众点评上具有在线预订功能商户所在的城市。
	 */
	public abstract JSONObject getCitiesWithOnlineReservations(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回大众点评上指定城市，含有具有在线预订功能商户的区域列表。
	 */
	public abstract JSONObject getRegionsWithOnlineReservations(String appKey, String appSecret,Map<String, String> paramMap);

	/**
	 * [GET] 返回大众点评上指定城市，具有在线预订功能商户所含有的大众点评分类。
	 */
	public abstract JSONObject getCategoriesWIthOnlineReservations(String appKey, String appSecret,Map<String, String> paramMap);
	
	
}
