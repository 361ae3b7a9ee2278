/*
 * Plain data holder with no behaviour; strings stay null, ints 0 and flags false until a caller
 * fills them.
 */
package com.syvovio.tvos.model;

/** One TV app entry of tvosConfig.xml. */
public class TvosTvAppConfigXmlInfo {
	public String strTvAppName;
	public String strMainActivity;
	public String strService;
	public String strPackageName;
	public EnumInputSource eInputSource;
	public ENUMPlayerScenes ePlayerSense;
	public int iKeyCode1;
	public int iKeyCode2;
	public int iKeyCode3;
	public int iKeyCode4;
	public boolean bUnResetInSetting;
	public boolean bUnResetInFactory;
	public boolean bStartByActivity;
	public boolean bServicePermanent;
	public boolean bPlugInChkByActivity;
	public boolean bAppInstalled;
}
