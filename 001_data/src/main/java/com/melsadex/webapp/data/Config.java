package com.melsadex.webapp.data;

/**
 * 配置文件
 * 
 */
public class Config {

	// [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID所有分店的信息，并且支持区域过滤以及分页。
	public static String GET_All_BUSINESSES = "http://api.dianping.com/v1/business/find_businesses";

	// [GET] 获取指定BusinessID的店铺详细信息。
	public static String GET_SINGLE_BUSINESSES = "http://api.dianping.com/v1/business/get_single_business";

	// [GET] 批量获取BusinessId的店铺详细信息， 一次最多可以查询20个商户。
	public static String GET_BATCH_BUSINESSES_BY_ID = "http://api.dianping.com/v1/business/get_batch_businesses_by_id";

	// [GET] 返回聚合页面 Url。
	public static String GET_SEARCH_RESULT_URL = "http://api.dianping.com/v1/business/get_search_result_url";

	// [GET] 返回所有Deal ID 列表。因为会返回大量数据，建议不要频繁调用。
	public static String GET_ALL_DEAL_ID_LIST = "http://api.dianping.com/v1/deal/get_all_id_list";

	// [GET] 返回所有Deal列表。因为会返回大量数据，建议不要频繁调用。
	public static String GET_ALL_DEAL_ID_LIST_DOWNLOAD_LINKS = "http://api.dianping.com/v1/deal/get_all_id_list_download_links";

	// [GET] 返回最近24小时内的新增团购列表， 支持基于状态，城市，分类和区域的筛选。
	public static String GET_DAILY_NEW_ID_LIST = "http://api.dianping.com/v1/deal/get_daily_new_id_list";

	// [GET] 返回指定 Deal ID 详情信息列表，不管是否上线。
	public static String GET_BATCH_DEALS_BY_ID = "http://api.dianping.com/v1/deal/get_batch_deals_by_id";

	// [GET] 返回指定 Deal ID 详情信息。
	public static String GET_SINGLE_DEAL = "http://api.dianping.com/v1/deal/get_single_deal";

	// [GET] 适用于希望通过Business ID直接获取该店铺所有团购信息的应用。
	public static String GET_DEALS_BY_BUSINESSES_ID = "http://api.dianping.com/v1/deal/get_deals_by_business_id";

	// [GET] 返回指定城市(罗马拼音)、指定分类(可选)、指定区域(可选)的团购信息，并且支持分页。
	public static String GET_DEALS = "http://api.dianping.com/v1/deal/find_deals";

	// [GET] 返回新增和修改的 deals 的ID。
	public static String GET_INCREMENTAL_ID_LIST = "http://api.dianping.com/v1/deal/get_incremental_id_list";

	// [GET] 返回指定城市(罗马拼音)，指定大众点评分类ID具有在线预订功能的所有分店的信息，并且支持区域过滤以及分页。
	public static String GET_BUSINESSES_WITH_RESERVATIONS = "http://api.dianping.com/v1/reservation/find_businesses_with_reservations";

	// [GET] 返回所有具有在线预订功能商户的ID列表。
	public static String GET_ALL_RESERVATION_ID_LIST = "http://api.dianping.com/v1/reservation/get_all_id_list";

	// [GET] 查询开通在线预订商户的预订功能详情。
	public static String GET_BATCH_BUSINESSES_WITH_RESERVATIONS_BY_ID = "http://api.dianping.com/v1/reservation/get_batch_businesses_with_reservations_by_id";

	// [GET] 基于商户ID返回最新的评论种子（该帐号下最近发布的10条点评）。
	public static String GET_RECENT_REVIEWS = "http://api.dianping.com/v1/review/get_recent_reviews";

	// [GET] 返回与给定的合作伙伴关联的 Deal ID 的交易历史记录，交易历史记录不包括商户侧退款。
	public static String GET_DEAL_TRANSACTION_HISTORY = "http://api.dianping.com/v1/stats/get_deal_transaction_history";

	// [GET] 返回与合作伙伴关联的具有桌订功能的Business ID 的订单信息，目前仅支持餐厅插件。
	public static String GET_RESERVATION_TRANSACTION_HISTORY = "http://api.dianping.com/v1/stats/get_reservation_transaction_history";

	// [GET] 返回平台上所有含有商户的城市列表(PI城市)。
	public static String GET_CITIES_WITH_BUSINESSES = "http://api.dianping.com/v1/metadata/get_cities_with_businesses";

	// [GET] 返回指定城市(PI城市)，大众点评平台上所有含有商户的区域列表(PI区域，商圈)。
	public static String GET_REGIONS_WITH_BUSINESSES = "http://api.dianping.com/v1/metadata/get_regions_with_businesses";

	// [GET] 返回指定城市，大众点评平台上含有商户的大众点评分类列表。
	public static String GET_CATEGORIES_WITH_BUSINESSES = "http://api.dianping.com/v1/metadata/get_categories_with_businesses";

	// [GET] 返回平台上所有含有在线团购一级分类的城市。
	public static String GET_CITIES_WITH_DEALS = "http://api.dianping.com/v1/metadata/get_cities_with_deals";

	// [GET] 返回指定城市，平台上含有在线团购的所有区域列表。
	public static String GET_REGIONS_WITH_DEALS = "http://api.dianping.com/v1/metadata/get_regions_with_deals";

	// [GET] 返回指定城市，大众点评产品上含有在线团购的所有分类。
	public static String GET_CATEGORIES_WITH_DEALS = "http://api.dianping.com/v1/metadata/get_categories_with_deals";

	// [GET] 返回所有具有在线优惠券访问权限的合作伙伴所在的城市。
	public static String GET_CITIES_WITH_COUPONS = "http://api.dianping.com/v1/metadata/get_cities_with_coupons";

	// [GET] 返回指定城市，含有在线优惠券的区域列表。
	public static String GET_REGIONS_WITH_COUPONS = "http://api.dianping.com/v1/metadata/get_regions_with_coupons";

	// [GET] 返回指定城市，大众点评产品上含有在线优惠券的分类列表。
	public static String GET_CATEGORIES_WITH_COUPONS = "http://api.dianping.com/v1/metadata/get_categories_with_coupons";

	// [GET] 返回大众点评上具有在线预订功能商户所在的城市。
	public static String GET_CITIES_WITH_ONLINE_RESERVATIONS = "http://api.dianping.com/v1/metadata/get_cities_with_online_reservations";

	// [GET] 返回大众点评上指定城市，含有具有在线预订功能商户的区域列表。
	public static String GET_REGIONS_WITH_ONLINE_RESERVATIONS = "http://api.dianping.com/v1/metadata/get_regions_with_online_reservations";

	// [GET] 返回大众点评上指定城市，具有在线预订功能商户所含有的大众点评分类。
	public static String GET_CATEGORIES_WITH_ONLINE_RESERVATIONS = "http://api.dianping.com/v1/metadata/get_categories_with_online_reservations";
	
	
}
