package com.syvovio.mscreensynergy.model.basedata;

/**
 * Constant names are matched against the type strings in parsed page data, so renaming one breaks
 * parsing of that type.
 */
public enum DataType{
	/** 无法跳转next的Page，无子目录的Page */
	nomoarl_page,
	/** 能正常跳转next的Page */
	page,
	/** 正常跳转next的 item*/
	item_havesub,
	/** 设置状态的option*/
	item_option,
	/** 设置进度条的option */
	item_progress,
	/** 仅仅是显示数据 */
	item_info,
	/** 显示source */
	item_source,
	/** 时间数据 */
	item_time,
	/** IP item */
	item_net_ip,
	/** Pppoe item */
	item_net_pppoe,
	/** Wifi item */
	item_net_wifi,
	/** softap item */
	item_net_softap,
	/** 数字频道搜索 */
	item_dtv_scan,
	/** 模拟频道搜索 */
	item_atv_scan,
	/** 数字频道列表 */
	item_dtv_channels,
	/** 模拟频道列表 */
	item_atv_channels,
	/**采用dialog*/
	item_dialog,
	/**高级设置图片列表*/
	item_image,
	/**有线连接*/
	item_net_cable,
	
	/*有线ip获取方式*/
	item_net_cable_info,
	
	/**开关状态的option*/
	item_switch,
	
	/** 主动更新的内容 */
	update,

}
