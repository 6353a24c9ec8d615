/*
 * Holds one delivery record as plain strings so it can be passed around with Java serialization;
 * the Chinese field comments give what each value means. Every field is public and also has a
 * matching getter and setter, so callers may read or write either way with the same effect. The
 * accessors add no checks or conversion. Numeric and date values such as counts, charges and times
 * are kept as text, so any parsing is left to whoever reads them.
 */
package com.jalvovia.entity;

import java.io.Serializable;

public class listsonghuo implements Serializable {
	/**
	 * Fixed at 1, so the serialized form counts as compatible across field changes; a stream
	 * written with different fields still loads, and fields it lacks are left null.
	 */
	private static final long serialVersionUID = 1L;
	public String RowNumber;// 行号
	/**
	 * All fields start as null, so a record made with the no-argument constructor has no values
	 * until setters or direct assignment fill them.
	 */
	public String ls_no;
	public String note;
	/**
	 * Counts, volumes and weights are strings, so nothing checks that they hold numbers when
	 * assigned.
	 */
	public String quantity;// 件数
	public String total_cubage;// 总体积
	public String total_weight;// 总重量
	public String duanxin_date;// 短信通知时间
	public String duanxin_neirong;// 短信内容
	public String dz_shf;// 送货费
	public String shr_area;// 收货人区域
	public String auto_call_shr_date;// 自动来电确认时间

	/**
	 * Getters return the stored reference unchanged, so a field that was never set comes back as
	 * null.
	 */
	public String getRowNumber() {
		return RowNumber;
	}

	/**
	 * The field starts with a capital letter, so the assignment needs no this: the parameter
	 * rowNumber differs only in case.
	 */
	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}

	/**
	 * Accessors are listed in a different order from the fields, and several, like this one, serve
	 * fields declared near the end of the class; Java allows a member to be used before its
	 * declaration.
	 */
	public String getShr_is_sh() {
		return shr_is_sh;
	}

	public void setShr_is_sh(String shr_is_sh) {
		this.shr_is_sh = shr_is_sh;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getEnabled_date() {
		return enabled_date;
	}

	public void setEnabled_date(String enabled_date) {
		this.enabled_date = enabled_date;
	}

	public String getShr_area() {
		return shr_area;
	}

	public void setShr_area(String shr_area) {
		this.shr_area = shr_area;
	}

	public String getFz_charge() {
		return fz_charge;
	}

	public void setFz_charge(String fz_charge) {
		this.fz_charge = fz_charge;
	}

	public String getDf_yf() {
		return df_yf;
	}

	public void setDf_yf(String df_yf) {
		this.df_yf = df_yf;
	}

	public String getDz_th_date() {
		return dz_th_date;
	}

	public void setDz_th_date(String dz_th_date) {
		this.dz_th_date = dz_th_date;
	}

	public String getAuto_call_shr_date() {
		return auto_call_shr_date;
	}

	public void setAuto_call_shr_date(String auto_call_shr_date) {
		this.auto_call_shr_date = auto_call_shr_date;
	}

	public String getHuohao() {
		return huohao;
	}

	public void setHuohao(String huohao) {
		this.huohao = huohao;
	}

	public String getMudi() {
		return mudi;
	}

	public void setMudi(String mudi) {
		this.mudi = mudi;
	}

	public String getSign_flag() {
		return sign_flag;
	}

	public void setSign_flag(String sign_flag) {
		this.sign_flag = sign_flag;
	}

	public String getDz_shf() {
		return dz_shf;
	}

	public void setDz_shf(String dz_shf) {
		this.dz_shf = dz_shf;
	}

	public String getOnsite_price() {
		return onsite_price;
	}

	public void setOnsite_price(String onsite_price) {
		this.onsite_price = onsite_price;
	}

	public String getJf_quantity() {
		return jf_quantity;
	}

	public void setJf_quantity(String jf_quantity) {
		this.jf_quantity = jf_quantity;
	}

	public String getArrived_quantity() {
		return arrived_quantity;
	}

	public void setArrived_quantity(String arrived_quantity) {
		this.arrived_quantity = arrived_quantity;
	}

	public String getLs_no() {
		return ls_no;
	}

	public void setLs_no(String ls_no) {
		this.ls_no = ls_no;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getVipid() {
		return vipid;
	}

	public void setVipid(String vipid) {
		this.vipid = vipid;
	}

	public String getShouhuoren() {
		return shouhuoren;
	}

	public void setShouhuoren(String shouhuoren) {
		this.shouhuoren = shouhuoren;
	}

	public String getFahuoren() {
		return fahuoren;
	}

	public void setFahuoren(String fahuoren) {
		this.fahuoren = fahuoren;
	}

	public String getFahuo_date() {
		return fahuo_date;
	}

	public void setFahuo_date(String fahuo_date) {
		this.fahuo_date = fahuo_date;
	}

	public String getDz_charge() {
		return dz_charge;
	}

	public void setDz_charge(String dz_charge) {
		this.dz_charge = dz_charge;
	}

	public String getHwpm() {
		return hwpm;
	}

	public void setHwpm(String hwpm) {
		this.hwpm = hwpm;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getAgent_cargo_charge() {
		return agent_cargo_charge;
	}

	public void setAgent_cargo_charge(String agent_cargo_charge) {
		this.agent_cargo_charge = agent_cargo_charge;
	}

	public String getDaozhan_group_name() {
		return daozhan_group_name;
	}

	public void setDaozhan_group_name(String daozhan_group_name) {
		this.daozhan_group_name = daozhan_group_name;
	}

	public String getSiji_phone() {
		return siji_phone;
	}

	public void setSiji_phone(String siji_phone) {
		this.siji_phone = siji_phone;
	}

	public String getFazhan_group_name() {
		return fazhan_group_name;
	}

	public void setFazhan_group_name(String fazhan_group_name) {
		this.fazhan_group_name = fazhan_group_name;
	}

	public String getTotal_cubage() {
		return total_cubage;
	}

	public void setTotal_cubage(String total_cubage) {
		this.total_cubage = total_cubage;
	}

	public String getTotal_weight() {
		return total_weight;
	}

	public void setTotal_weight(String total_weight) {
		this.total_weight = total_weight;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSongda_date() {
		return songda_date;
	}

	public void setSongda_date(String songda_date) {
		this.songda_date = songda_date;
	}

	public String getTongzhi_date() {
		return tongzhi_date;
	}

	public void setTongzhi_date(String tongzhi_date) {
		this.tongzhi_date = tongzhi_date;
	}

	public String getTongzhi_shichang() {
		return tongzhi_shichang;
	}

	public void setTongzhi_shichang(String tongzhi_shichang) {
		this.tongzhi_shichang = tongzhi_shichang;
	}

	public String getDuanxin_neirong() {
		return duanxin_neirong;
	}

	public void setDuanxin_neirong(String duanxin_neirong) {
		this.duanxin_neirong = duanxin_neirong;
	}

	public String getDuanxin_date() {
		return duanxin_date;
	}

	public void setDuanxin_date(String duanxin_date) {
		this.duanxin_date = duanxin_date;
	}

	public String getKehu_phone() {
		return kehu_phone;
	}

	public void setKehu_phone(String kehu_phone) {
		this.kehu_phone = kehu_phone;
	}

	public String getAdd_note() {
		return add_note;
	}

	public void setAdd_note(String add_note) {
		this.add_note = add_note;
	}

	/**
	 * Although these comments note types such as integer and float, the values stay strings here;
	 * readers must parse them and cope with empty or null text.
	 */
	public String vipid;// 会员ID 0 整型
	public String shouhuoren;// 收货人 150 字符
	public String fahuoren;// 发货人 150 字符
	public String fahuo_date;// 发货日期 8 字符
	public String dz_charge;// 到站运费 9 浮点型
	public String hwpm;// 货物品名 HHCZXX 字符
	public String total_price;// 价钱 12 浮点型
	public String agent_cargo_charge;// 代收货理费 6 浮点型

	public String daozhan_group_name;// 到站流水
	public String fazhan_group_name;// 发站流水

	public String siji_phone;// 司机电话 50 整型
	/**
	 * The setter accepts any string; nothing here limits state to the value named in this comment.
	 */
	public String state;// 状态 2 字符Wan:货物已卸完

	public String songda_date;// 送达时间
	public String tongzhi_date;// 通知提货日期
	public String tongzhi_shichang;// 通知提货时间
	public String kehu_phone;// 客户来电时间 50 字符

	/**
	 * These two fields have no comment; their meaning comes only from whatever code fills them.
	 */
	public String onsite_price;
	public String jf_quantity;

	public String add_note;// 短信备注

	public String arrived_quantity;// 到货件数
	public String sign_flag;// 签收标志
	public String mudi;// 货物去向
	public String huohao;// 货号
	public String dz_th_date;// 最新提货时间
	/**
	 * Five fields share one declaration; each still has its own getter and setter above.
	 */
	public String df_yf, fz_charge, bank, enabled_date, shr_is_sh;
	/**
	 * Static, so it needs no instance; it always returns the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
