/*
 * Builds, loads and queries a table of pluggable TV applications described in an XML file, and
 * records which of them are installed. One shared instance comes from getInstance, and
 * initTvAppListInfo must run before the lookup methods give useful answers. It loads the base file
 * from /perm/tvos, writing a built-in default there first if the file is absent, and lets Dtv_app
 * entries from /data/tvos replace the base ones. It then marks entries installed by matching their
 * service or activity names against the package manager, and appends the package names of
 * installed permanent-service entries to a plain-text list file. The other methods read the shared
 * entry list to count entries, select them by name, source or key code, and report reset
 * exemptions, alongside helpers that inspect running tasks and map between player scenes and
 * resources.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * All public queries read mTvAppInfoList. Except for the two reset-package queries, only entries
 * whose bAppInstalled flag was set by the last scan count.
 */
public class TVOSConfig
{
    private static final String TAG = "[TVOS]TVOSConfig";

    /**
     * The same file name is used in both data directories: the base copy lives under TVOS_DATA_DIR
     * and the optional DTV override under TVOS_DTV_DATA_DIR.
     */
    private static final String TVOS_CONFIG_INI_FILE = "tvosConfig.xml";
    /**
     * These element and attribute names are shared by the writer in initConfigXml and both
     * parsers, so renaming one changes the default file and also what existing files must contain.
     */
    private static final String TAG_HEAD_ALL = "PlugTvApps";
    private static final String TAG_HEAD_APP = "App";
    private static final String TAG_APP_NAME = "name";
    private static final String TAG_ITEM_ACTIVITY = "activity";
    private static final String TAG_ITEM_SERVICE = "service";
    private static final String TAG_ITEM_SOURCE = "source";
    private static final String TAG_ITEM_SCENES = "scenes";
    private static final String TAG_ITEM_KEYCODE1 = "KeyCode1";
    private static final String TAG_ITEM_KEYCODE2 = "KeyCode2";
    private static final String TAG_ITEM_KEYCODE3 = "KeyCode3"; 
    private static final String TAG_ITEM_KEYCODE4 = "KeyCode4";
    /**
     * The boolean items read as true only when the element text is exactly "true"; any other text,
     * such as "True" or " true", reads as false.
     */
    private static final String TAG_ITEM_SETTINGRESET = "bUnResetInSetting";
    private static final String TAG_ITEM_FACTORYRESET = "bUnResetInFactory";    
    private static final String TAG_ITEM_STARTWAY = "bStartByActivity";
    private static final String TAG_ITEM_CHKWAY = "bPlugInChkByActivity";
    private static final String TAG_ITEM_SERVICE_PERMANENT = "bServicePermanent";

    /**
     * Values of the name attribute on each App element; lookups such as isAtvAppInstalled compare
     * against these with exact, case-sensitive string equality.
     */
    public static final String ATV_APP_NAME = "Atv_app";
    public static final String DTV_APP_NAME = "Dtv_app";
    public static final String SETTINGS_APP_NAME = "Settings_app";
    public static final String FACTORY_APP_NAME = "Factory_app";
    public static final String SCRSAVER_APP_NAME = "Scrsaver_app";
    public static final String HOTEL_APP_NAME = "Hotel_app";

    /**
     * Base configuration directory, created with any missing parents on the first load.
     */
    private static final String TVOS_DATA_DIR = "/perm/tvos";
    private static final String TVOS_DTV_DATA_DIR = "/data/tvos";

    /**
     * Starts empty, so every query made before initTvAppListInfo returns zero, an empty list or
     * null; initTvAppListInfo replaces it with a freshly parsed list.
     */
    List<TvosTvAppConfigXmlInfo>     mTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();

    /**
     * Captured only on the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context  mContext;
    private static TVOSConfig _tvosConfig = null;

    private TVOSConfig()
    {
    }

    /**
     * Lazily creates the single instance, re-checking inside a class-level lock so two first
     * callers cannot both construct it; the context is stored only when the instance is created.
     */
    protected static TVOSConfig getInstance(Context context)
    {
        if (_tvosConfig == null)
        {
            synchronized (TVOSConfig.class)
            {
                if (_tvosConfig == null)
                {
                    _tvosConfig = new TVOSConfig();
                    mContext = context;
                }
            }
        }
        return _tvosConfig;
    }

    /**
     * Produces the default XML written when no base file exists: three App entries (Dtv_app,
     * Atv_app, Settings_app), each with activity and service class names and the flags the parsers
     * read. Any serializer error is rethrown unchecked and so propagates out of loadConfigIni.
     */
    private String initConfigXml()
    {
        XmlSerializer serializer = Xml.newSerializer();  
        StringWriter writer = new StringWriter();
        try
        {  
            serializer.setOutput(writer);  
            serializer.startDocument("UTF-8", true);   
            serializer.startTag("", TAG_HEAD_ALL);

            // In the Dtv_app entry, input source and scene are written as enum constant names so
            // the parsers can map them back with valueOf; a key code of -1 means no key is
            // assigned.
            serializer.startTag("", TAG_HEAD_APP);
            serializer.attribute("", TAG_APP_NAME, "Dtv_app");
            serializer.startTag("", TAG_ITEM_ACTIVITY);
            serializer.text("com.syvovio.tvos.dtv.DtvRoot");
            serializer.endTag("", TAG_ITEM_ACTIVITY);
            serializer.startTag("", TAG_ITEM_SERVICE);
            serializer.text("com.syvovio.tvos.dtv.service.DTVService");
            serializer.endTag("", TAG_ITEM_SERVICE);

            serializer.startTag("", TAG_ITEM_SOURCE);
            serializer.text(EnumInputSource.E_INPUT_SOURCE_DTV.toString());
            serializer.endTag("", TAG_ITEM_SOURCE);

            serializer.startTag("", TAG_ITEM_SCENES);
            serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.toString());
            serializer.endTag("", TAG_ITEM_SCENES);

            serializer.startTag("", TAG_ITEM_KEYCODE1);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE1);

            serializer.startTag("", TAG_ITEM_KEYCODE2);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE2);

            serializer.startTag("", TAG_ITEM_KEYCODE3);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE3);

            // bStartByActivity and bPlugInChkByActivity must appear in every entry, because both
            // parsers read their text without a null check.
            serializer.startTag("", TAG_ITEM_STARTWAY);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_STARTWAY);                
            serializer.startTag("", TAG_ITEM_SERVICE_PERMANENT);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_SERVICE_PERMANENT);       
            serializer.startTag("", TAG_ITEM_CHKWAY);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_CHKWAY);
            serializer.endTag("", TAG_HEAD_APP);

            // The Atv_app entry is the only default entry with bUnResetInSetting set to true. It
            // has no bServicePermanent element, so that flag parses as false.
            serializer.startTag("", TAG_HEAD_APP);
            serializer.attribute("", TAG_APP_NAME, "Atv_app");
            serializer.startTag("", TAG_ITEM_ACTIVITY);
            serializer.text("com.syvovio.tvap.atv.activity.AtvMainActivity");
            serializer.endTag("", TAG_ITEM_ACTIVITY);
            serializer.startTag("", TAG_ITEM_SERVICE);
            serializer.text("com.syvovio.tvap.atv.activity.TVMenuService");
            serializer.endTag("", TAG_ITEM_SERVICE);

            serializer.startTag("", TAG_ITEM_SOURCE);
            serializer.text(EnumInputSource.E_INPUT_SOURCE_ATV.toString());
            serializer.endTag("", TAG_ITEM_SOURCE);

            serializer.startTag("", TAG_ITEM_SCENES);
            serializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.toString());
            serializer.endTag("", TAG_ITEM_SCENES);

            serializer.startTag("", TAG_ITEM_KEYCODE1);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE1);

            serializer.startTag("", TAG_ITEM_KEYCODE2);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE2);

            serializer.startTag("", TAG_ITEM_KEYCODE3);
            serializer.text(String.valueOf(-1));
            serializer.endTag("", TAG_ITEM_KEYCODE3);

            serializer.startTag("", TAG_ITEM_SETTINGRESET);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_SETTINGRESET);        
            
            serializer.startTag("", TAG_ITEM_STARTWAY);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_STARTWAY);                    
            serializer.startTag("", TAG_ITEM_CHKWAY);
            serializer.text(String.valueOf(true));
            serializer.endTag("", TAG_ITEM_CHKWAY);
            serializer.endTag("", TAG_HEAD_APP);

            // Settings_app has no source or scenes elements, so parsing yields E_INPUT_SOURCE_NONE
            // and EN_PLAYER_SCENES_OTHER. It is the only default entry with key codes, and because
            // both way flags are false it is detected through its service.
            serializer.startTag("", TAG_HEAD_APP);
            serializer.attribute("", TAG_APP_NAME, "Settings_app");
            serializer.startTag("", TAG_ITEM_ACTIVITY);
            serializer.text("com.syvovio.commonsetting.CommonsettingActivity");
            serializer.endTag("", TAG_ITEM_ACTIVITY);
            serializer.startTag("", TAG_ITEM_SERVICE);
            serializer.text("com.syvovio.commonsetting.CommonSettingService");
            serializer.endTag("", TAG_ITEM_SERVICE);

            serializer.startTag("", TAG_ITEM_KEYCODE1);
            serializer.text(String.valueOf(4125));
            serializer.endTag("", TAG_ITEM_KEYCODE1);

            serializer.startTag("", TAG_ITEM_KEYCODE2);
            serializer.text(String.valueOf(4119));
            serializer.endTag("", TAG_ITEM_KEYCODE2);

            serializer.startTag("", TAG_ITEM_KEYCODE3);
            serializer.text(String.valueOf(2001));
            serializer.endTag("", TAG_ITEM_KEYCODE3);

            serializer.startTag("", TAG_ITEM_STARTWAY);
            serializer.text(String.valueOf(false));
            serializer.endTag("", TAG_ITEM_STARTWAY);                
            serializer.startTag("", TAG_ITEM_CHKWAY);
            serializer.text(String.valueOf(false));
            serializer.endTag("", TAG_ITEM_CHKWAY);
            serializer.endTag("", TAG_HEAD_APP);

            serializer.endTag("", TAG_HEAD_ALL);
            serializer.endDocument();
              
            return writer.toString();  
        }  
        catch (Exception e)
        {  
            throw new RuntimeException(e);  
        }  
    }   
    
    /**
     * Turns every App element under the root into a new entry, in document order, with
     * bAppInstalled cleared, and closes the stream before returning. Optional text items fall back
     * to null, enum items to NONE or OTHER, and key codes to -1. Any other exception, including a
     * parse error or a missing required element, is printed, and the list gathered so far is
     * returned, which may be empty.
     */
    private List<TvosTvAppConfigXmlInfo> getTvAppInfoFromXml(InputStream xmlString)
    {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        Log.v(TAG, "getTvAppInfoFromXml ");
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try 
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(xmlString);
            Element root = doc.getDocumentElement();
            
            // getElementsByTagName searches all descendants, so App elements nested at any depth
            // are included; each item lookup below takes only the first matching element inside
            // its App.
            NodeList nodes = root.getElementsByTagName(TAG_HEAD_APP);
            for (int loop = 0; loop < nodes.getLength();loop++)
            {
                TvosTvAppConfigXmlInfo tvAppInfo = new TvosTvAppConfigXmlInfo();
                Element node = (Element)nodes.item(loop);
                tvAppInfo.strTvAppName = node.getAttribute(TAG_APP_NAME);

                //get activity name
                Element itemActivity = (Element)node.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
                // A missing element, or one with no text, makes getFirstChild or getNodeValue
                // dereference null; the catch turns that into a null name.
                try
                {
                    tvAppInfo.strMainActivity = itemActivity.getFirstChild().getNodeValue();
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.strMainActivity = null;
                }

                //get service name
                Element itemService = (Element)node.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
                try
                {
                    tvAppInfo.strService = itemService.getFirstChild().getNodeValue();
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.strService = null;
                }

                //get input source
                Element itemSource = (Element)node.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
                EnumInputSource eInputSource = null;
                // valueOf needs the exact constant name. The text "E_INPUT_SOURCE_DTV" maps to
                // that constant, while "dtv" or text with surrounding whitespace throws
                // IllegalArgumentException and falls back to E_INPUT_SOURCE_NONE.
                try
                {
                    eInputSource = EnumInputSource.valueOf(itemSource.getFirstChild().getNodeValue());
                }
                catch(IllegalArgumentException  e)
                {
                    eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                catch (NullPointerException e)
                {
                    eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                if (eInputSource != null)
                {
                    tvAppInfo.eInputSource = eInputSource;
                }
                else
                {
                    tvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                //get player scenes
                Element itemScenes = (Element)node.getElementsByTagName(TAG_ITEM_SCENES).item(0);
                ENUMPlayerScenes ePlayerScenes = null;
                // Same fallback rule as the input source, giving EN_PLAYER_SCENES_OTHER for
                // missing or unrecognised text.
                try
                {
                    ePlayerScenes = ENUMPlayerScenes.valueOf(itemScenes.getFirstChild().getNodeValue());
                }
                catch(IllegalArgumentException  e)
                {
                    ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                catch (NullPointerException e)
                {
                    ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (ePlayerScenes != null)
                {
                    tvAppInfo.ePlayerSense = ePlayerScenes;
                }
                else
                {
                    tvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }

                //get keycode1
                Element itemKeyCode1 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
                // parseInt accepts only an optional sign and digits. "-1" gives -1, while " 12" or
                // "0x10" throws and stores -1, the same value a missing element produces.
                try
                {
                    tvAppInfo.iKeyCode1 = Integer.parseInt(itemKeyCode1.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException  e)
                {
                    tvAppInfo.iKeyCode1 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode1 = -1;
                }

                //get keycode2
                Element itemKeyCode2 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
                try
                {
                    tvAppInfo.iKeyCode2 = Integer.parseInt(itemKeyCode2.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException e)
                {
                    tvAppInfo.iKeyCode2 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode2 = -1;
                }

                //get keycode3
                Element itemKeyCode3 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
                try
                {
                    tvAppInfo.iKeyCode3 = Integer.parseInt(itemKeyCode3.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException e)
                {
                    tvAppInfo.iKeyCode3 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode3 = -1;
                }

                //get keycode4
                Element itemKeyCode4 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                // No default entry contains KeyCode4, so this slot is -1 unless a file supplies
                // it.
                try
                {
                    tvAppInfo.iKeyCode4 = Integer.parseInt(itemKeyCode4.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException  e)
                {
                    tvAppInfo.iKeyCode4 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode4 = -1;
                }

                //get setting fac reset info
                Element itemReset = (Element)node.getElementsByTagName(TAG_ITEM_SETTINGRESET).item(0);
                // The null check lets the element be omitted, which gives false. An element that
                // is present but empty still dereferences null, and the outer generic catch then
                // ends the parse.
                if ((itemReset != null)&& ( itemReset.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bUnResetInSetting = true;
                }
                else
                {
                    tvAppInfo.bUnResetInSetting = false;
                }

                //get factory fac reset info
                itemReset = (Element)node.getElementsByTagName(TAG_ITEM_FACTORYRESET).item(0);
                if ((itemReset != null)&& ( itemReset.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bUnResetInFactory = true;
                }
                else
                {
                    tvAppInfo.bUnResetInFactory = false;
                }

                //get start way 
                Element itemStartWay = (Element)node.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                // There is no null check here. An App without bStartByActivity throws, the generic
                // catch ends the loop, and only the entries before it are returned.
                if ((itemStartWay.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bStartByActivity = true;
                }
                else
                {
                    tvAppInfo.bStartByActivity = false;
                }

                //get service permanent 
                Element itemPermanent = (Element)node.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
                if ((itemPermanent != null) && ( itemPermanent.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bServicePermanent = true;
                }
                else
                {
                    tvAppInfo.bServicePermanent = false;
                }

                //get check way 
                Element itemCheckWay = (Element)node.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
                // Same requirement as bStartByActivity. This flag later decides whether the entry
                // is detected by activity (true) or by service (false).
                if ((itemCheckWay.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bPlugInChkByActivity = true;
                }
                else
                {
                    tvAppInfo.bPlugInChkByActivity = false;
                }

                //set install flag
                tvAppInfo.bAppInstalled = false;

                //add list
                tvAppInfoList.add(tvAppInfo);
            }
        } 
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // Runs on every path, so the stream is closed even when parsing fails.
                xmlString.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }  
        }
        return tvAppInfoList;
    }

    /**
     * Reads only App elements whose name attribute is exactly Dtv_app, field by field as
     * getTvAppInfoFromXml does, but skips the two reset flags, which keep the values of a new
     * entry. There is no generic catch, so a missing bStartByActivity or bPlugInChkByActivity
     * element throws out of this method after the stream is closed.
     */
    private List<TvosTvAppConfigXmlInfo> getDTVAppInfoFromXml(InputStream xmlString)
    {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try 
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(xmlString);
            Element root = doc.getDocumentElement();
            
            NodeList nodes = root.getElementsByTagName(TAG_HEAD_APP);
            for (int loop = 0; loop < nodes.getLength();loop++)
            {
                TvosTvAppConfigXmlInfo tvAppInfo = new TvosTvAppConfigXmlInfo();
                Element node = (Element)nodes.item(loop);

                // Other apps in the DTV file are skipped, so this file can only override Dtv_app.
                // A missing name attribute reads as an empty string and is also skipped.
                if(!node.getAttribute(TAG_APP_NAME).equals("Dtv_app"))
                {
                    continue;
                }
                
                tvAppInfo.strTvAppName = node.getAttribute(TAG_APP_NAME);

                //get activity name
                Element itemActivity = (Element)node.getElementsByTagName(TAG_ITEM_ACTIVITY).item(0);
                try
                {
                    tvAppInfo.strMainActivity = itemActivity.getFirstChild().getNodeValue();
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.strMainActivity = null;
                }

                //get service name
                Element itemService = (Element)node.getElementsByTagName(TAG_ITEM_SERVICE).item(0);
                try
                {
                    tvAppInfo.strService = itemService.getFirstChild().getNodeValue();
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.strService = null;
                }

                //get input source
                Element itemSource = (Element)node.getElementsByTagName(TAG_ITEM_SOURCE).item(0);
                EnumInputSource eInputSource = null;
                try
                {
                    eInputSource = EnumInputSource.valueOf(itemSource.getFirstChild().getNodeValue());
                }
                catch(IllegalArgumentException  e)
                {
                    eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                catch (NullPointerException e)
                {
                    eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                if (eInputSource != null)
                {
                    tvAppInfo.eInputSource = eInputSource;
                }
                else
                {
                    tvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                //get player scenes
                Element itemScenes = (Element)node.getElementsByTagName(TAG_ITEM_SCENES).item(0);
                ENUMPlayerScenes ePlayerScenes = null;
                try
                {
                    ePlayerScenes = ENUMPlayerScenes.valueOf(itemScenes.getFirstChild().getNodeValue());
                }
                catch(IllegalArgumentException  e)
                {
                    ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                catch (NullPointerException e)
                {
                    ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (ePlayerScenes != null)
                {
                    tvAppInfo.ePlayerSense = ePlayerScenes;
                }
                else
                {
                    tvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }

                //get keycode1
                Element itemKeyCode1 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE1).item(0);
                try
                {
                    tvAppInfo.iKeyCode1 = Integer.parseInt(itemKeyCode1.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException  e)
                {
                    tvAppInfo.iKeyCode1 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode1 = -1;
                }

                //get keycode2
                Element itemKeyCode2 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE2).item(0);
                try
                {
                    tvAppInfo.iKeyCode2 = Integer.parseInt(itemKeyCode2.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException e)
                {
                    tvAppInfo.iKeyCode2 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode2 = -1;
                }

                //get keycode3
                Element itemKeyCode3 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE3).item(0);
                try
                {
                    tvAppInfo.iKeyCode3 = Integer.parseInt(itemKeyCode3.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException e)
                {
                    tvAppInfo.iKeyCode3 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode3 = -1;
                }

                //get keycode4
                Element itemKeyCode4 = (Element)node.getElementsByTagName(TAG_ITEM_KEYCODE4).item(0);
                try
                {
                    tvAppInfo.iKeyCode4 = Integer.parseInt(itemKeyCode4.getFirstChild().getNodeValue());
                }
                catch (NumberFormatException  e)
                {
                    tvAppInfo.iKeyCode4 = -1;
                }
                catch (NullPointerException e)
                {
                    tvAppInfo.iKeyCode4 = -1;
                }

                //get start way 
                Element itemStartWay = (Element)node.getElementsByTagName(TAG_ITEM_STARTWAY).item(0);
                if ((itemStartWay.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bStartByActivity = true;
                }
                else
                {
                    tvAppInfo.bStartByActivity = false;
                }

                //get service permanent 
                Element itemPermanent = (Element)node.getElementsByTagName(TAG_ITEM_SERVICE_PERMANENT).item(0);
                if ((itemPermanent != null) && ( itemPermanent.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bServicePermanent = true;
                }
                else
                {
                    tvAppInfo.bServicePermanent = false;
                }

                //get check way 
                Element itemCheckWay = (Element)node.getElementsByTagName(TAG_ITEM_CHKWAY).item(0);
                if ((itemCheckWay.getFirstChild().getNodeValue().equals(String.valueOf(true))))
                {
                    tvAppInfo.bPlugInChkByActivity = true;
                }
                else
                {
                    tvAppInfo.bPlugInChkByActivity = false;
                }

                //set install flag
                tvAppInfo.bAppInstalled = false;

                //add list
                tvAppInfoList.add(tvAppInfo);
            }
        } 
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (SAXException e)
        {
            e.printStackTrace();
        }
        catch (ParserConfigurationException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                xmlString.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return tvAppInfoList;
    }

    /**
     * Builds the entry list from the base file, creating the directory and the default file first
     * if needed, then merges in the optional DTV file. An IOException from creating, writing or
     * reading a file propagates to initTvAppListInfo.
     */
    private List <TvosTvAppConfigXmlInfo> loadConfigIni() throws IOException
    {
        FileOutputStream writer = null;
        FileInputStream  reader = null;

        //load base config file
        File configFolder = new File(TVOS_DATA_DIR);
        if (!configFolder.exists())
        {
            configFolder.mkdirs();
        }

        File configFile = new File(TVOS_DATA_DIR, TVOS_CONFIG_INI_FILE);
        if (!configFile.exists())
        {
            // The default is written only when the file is absent; an existing file is read as it
            // is and never regenerated.
            writer = new FileOutputStream(configFile);
            Log.d(TAG, "xml:" + initConfigXml());
            writer.write(initConfigXml().getBytes());
            writer.close();
        }

        reader = new FileInputStream(configFile);
        List<TvosTvAppConfigXmlInfo> tvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        tvAppInfoList = getTvAppInfoFromXml(reader);
        reader.close();

        //load dtv config file
        configFile = new File(TVOS_DTV_DATA_DIR, TVOS_CONFIG_INI_FILE);
        // The DTV file is optional; when it is absent, the base list is returned unchanged.
        if (configFile.exists())
        {
            reader = new FileInputStream(configFile);
            List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
            tmpTvAppInfoList = getDTVAppInfoFromXml(reader);
            reader.close();

            // Replacement happens only when the DTV file yielded at least one Dtv_app entry, so an
            // empty or unparseable DTV file leaves the base Dtv_app entry in place.
            if(tmpTvAppInfoList.size()>0)
            {
                //update default list
                List<TvosTvAppConfigXmlInfo> dtvTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
                // Iterating a copy while removing from the original avoids a
                // ConcurrentModificationException from the for-each iterator.
                dtvTvAppInfoList.addAll(tvAppInfoList);

                for(TvosTvAppConfigXmlInfo tmpTvAppInfo: dtvTvAppInfoList)
                {
                    if (tmpTvAppInfo.strTvAppName.equals(DTV_APP_NAME))
                    {
                        tvAppInfoList.remove(tmpTvAppInfo);
                    }
                }
                // Every base Dtv_app entry is dropped and the DTV file's entries are appended at
                // the end. For example, base [Dtv_app, Atv_app, Settings_app] plus one DTV entry
                // becomes [Atv_app, Settings_app, Dtv_app], which affects the order that
                // first-match lookups follow.
                tvAppInfoList.addAll(tmpTvAppInfoList);
            }
        }
        
        return tvAppInfoList;
    }

    /**
     * Plain-text list of package names, one per line; getPackNames reads it and writeConfig
     * appends to it.
     */
    private static String FileName = "/perm/preapp/persist_serv";
    
    /**
     * Reloads the entry list and marks which entries are installed, returning false only when the
     * configuration cannot be loaded. A first pass tests service-checked entries against every
     * package's services, and a second pass tests activity-checked entries against activities.
     * Each match stores the package name and, for permanent services, records that package in the
     * persisted list.
     */
    public boolean initTvAppListInfo() 
    {
        List<String> names = null;
        try
        {
            // Each call rebuilds the list, so bAppInstalled and strPackageName from a previous
            // scan are discarded before rescanning.
            mTvAppInfoList = loadConfigIni();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
            return false;
        }
        try
        {
            // The list is read once, before scanning. If reading fails, names stays null and
            // writeConfig then treats every permanent package as new.
            names = getPackNames();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
       
        //search service info
        PackageManager pm = mContext.getPackageManager();
        ArrayList<PackageInfo> packages = (ArrayList<PackageInfo>)pm.getInstalledPackages(PackageManager.GET_SERVICES);

        for (Iterator<PackageInfo> iterator = packages.iterator(); iterator.hasNext();)
        {
            PackageInfo cp = iterator.next();
            if((cp != null) && (cp.services != null))
            {
                for(ServiceInfo si: cp.services )
                {
                    for(TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
                    {
                        // Only entries with bPlugInChkByActivity false are tested here; the others
                        // wait for the activity pass.
                        if(!tvAppInfo.bPlugInChkByActivity)
                        {
                            // This is a substring test on the text form of the ServiceInfo, which
                            // includes the component's class name, so a configured name also
                            // matches any longer class name that contains it.
                            if(si.toString().indexOf(tvAppInfo.strService) != -1)
                            {
                                // A later matching component overwrites strPackageName, so when
                                // several components match, the last one scanned wins.
                                tvAppInfo.bAppInstalled = true;
                                tvAppInfo.strPackageName = si.packageName;
                                if(tvAppInfo.bServicePermanent)
                                {
                                    try {
                                        writeConfig(tvAppInfo,names);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } 
                                }
                            }
                        }
                    }
                }
            }
        }

        //search activity info
        packages = (ArrayList<PackageInfo>)pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);

        for (Iterator<PackageInfo> iterator = packages.iterator(); iterator.hasNext();)
        {
            PackageInfo cp = iterator.next();
            if((cp!= null) && (cp.activities != null))
            {
                for(ActivityInfo si: cp.activities )
                {
                    for(TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
                    {
                        // Activity-checked entries are matched the same way, comparing
                        // strMainActivity against the text form of each ActivityInfo.
                        if(tvAppInfo.bPlugInChkByActivity)
                        {
                            if(si.toString().indexOf(tvAppInfo.strMainActivity) != -1)
                            {
                                tvAppInfo.bAppInstalled = true;
                                tvAppInfo.strPackageName = si.packageName;
                                if(tvAppInfo.bServicePermanent)
                                {
                                    try {
                                        writeConfig(tvAppInfo,names);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } 
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
    
    /**
     * Counts entries marked installed by the last initTvAppListInfo call; entries sharing a name
     * are each counted.
     */
    public int getInstalledTvAppCount()
    {
        int iCount = 0;
        for (TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
        {
            if(tvAppInfo.bAppInstalled)
            {
                iCount++;
            }
        }
        
        return iCount;
    }
    
    /**
     * Returns installed entries whose name equals strAppName exactly, in list order; a null
     * argument matches nothing, since equals(null) is false.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledTvAppListWithName(String strAppName)
    {
        List<TvosTvAppConfigXmlInfo> tvAppList = new ArrayList<TvosTvAppConfigXmlInfo>();
        for (TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
        {
            if(tvAppInfo.bAppInstalled)
            {
                if (tvAppInfo.strTvAppName.equals(strAppName))
                {
                    tvAppList.add(tvAppInfo);
                }
            }
        }
    
        return tvAppList;    
    }    
    
    public int getInstalledTvAppCountWithName(String strAppName)
    {
        int iCount = 0;

        for (TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
        {
            if(tvAppInfo.bAppInstalled)
            {
                if (tvAppInfo.strTvAppName.equals(strAppName))
                {
                    iCount++;
                }
            }
        }

        return iCount;
    }

    /**
     * iIdx is 1-based among installed entries with that name. With two installed Atv_app entries,
     * 1 returns the first and 2 the second, while 0, a negative value or 3 returns null.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithNameCount(String strAppName, int iIdx)
    {
        int iCount = 0;
        
        TvosTvAppConfigXmlInfo tvAppInfo = null;
        for (Iterator<TvosTvAppConfigXmlInfo> iterator = mTvAppInfoList.iterator(); iterator.hasNext();)
        {
            tvAppInfo = iterator.next();
            if(tvAppInfo.bAppInstalled)
            {
                if (tvAppInfo.strTvAppName.equals(strAppName))
                {
                    iCount++;
                    if(iCount == iIdx)
                    {
                        return tvAppInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the first installed entry with that input source; list order decides which one when
     * several installed entries share a source.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithSourceMatch(EnumInputSource eInputSource)
    {
        TvosTvAppConfigXmlInfo tvAppInfo = null;
        for (Iterator<TvosTvAppConfigXmlInfo> iterator = mTvAppInfoList.iterator(); iterator.hasNext();)
        {
            tvAppInfo = iterator.next();
            if (tvAppInfo.bAppInstalled)
            {
                if (tvAppInfo.eInputSource.equals(eInputSource))
                {
                    return tvAppInfo;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first installed entry holding the key in any of its four slots. Because -1 fills
     * unset slots, a query for -1 returns the first installed entry that lacks at least one key
     * code.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithKeyCodeMatch(int iKeyCode)
    {
        TvosTvAppConfigXmlInfo tvAppInfo = null;
        for (Iterator<TvosTvAppConfigXmlInfo> iterator = mTvAppInfoList.iterator(); iterator.hasNext();)
        {
            tvAppInfo = iterator.next();
            if (tvAppInfo.bAppInstalled)
            {
                if ((tvAppInfo.iKeyCode1 == iKeyCode)
                    || (tvAppInfo.iKeyCode2 == iKeyCode) || (tvAppInfo.iKeyCode3 == iKeyCode)
                    || (tvAppInfo.iKeyCode4 == iKeyCode))
                {
                    return tvAppInfo;
                }
            }
        }

        return null;
    }

    /**
     * Collects installed entries that have an input source other than NONE or ATV, so DTV entries
     * and any other configured source are included.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledExtSource()
    {
        List<TvosTvAppConfigXmlInfo> tvAppInfoList =new ArrayList<TvosTvAppConfigXmlInfo>();
        for (TvosTvAppConfigXmlInfo tvAppInfo: mTvAppInfoList)
        {
            if (tvAppInfo.bAppInstalled)
            {
                if ((tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_NONE) &&
                    (tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_ATV))
                {
                    tvAppInfoList.add(tvAppInfo);
                }
            }
        }

        return tvAppInfoList;        
    }


    /**
     * True when at least one installed entry is named Atv_app.
     */
    public boolean isAtvAppInstalled()
    {
        return (getInstalledTvAppCountWithName(ATV_APP_NAME) > 0) ? true:false;
    }

    public boolean isDtvAppInstalled()
    {
        return (getInstalledTvAppCountWithName(DTV_APP_NAME) > 0) ? true:false;
    }

    /**
     * Looks at up to three running tasks in order and stops at the first whose top activity's
     * package equals a running process name. If none matches, the loop ends with packageName
     * holding the last task's package; with no tasks at all, it returns null.
     */
    public String getTopTaskPackageName()
    {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(3);
        List<ActivityManager.RunningAppProcessInfo> proces = am.getRunningAppProcesses();
        
        String packageName = null;
        testLoop: for (ActivityManager.RunningTaskInfo info : taskInfo)
        {
            packageName = info.topActivity.getPackageName();
            if (packageName == null)
            {
                continue;
            }

            for (Iterator<ActivityManager.RunningAppProcessInfo> i = proces.iterator(); i.hasNext();)
            {
                ActivityManager.RunningAppProcessInfo proce = i.next();
                if (packageName.equals(proce.processName))
                {
                    //found 
                    break testLoop;
                }
            }
        }

        Log.d(TAG, "current running packageName---" + packageName);        
        return packageName;
    }

    /**
     * Returns the class name of the top activity in the first task from getRunningTasks(1).
     */
    public String getTopTaskActivityName()
    {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
        String activityName = runningTaskInfo.topActivity.getClassName();

        Log.d(TAG, "current running activityName---" + activityName);
        return activityName;    
    }

    /**
     * Returns the process name of the first entry in the running-process list, whose order is set
     * by ActivityManager.
     */
    public String getTopTaskProcessName()
    {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        String processName = activityManager.getRunningAppProcesses().get(0).processName;
        Log.d(TAG, "current running processName---" + processName);
        return processName;
    }

    /**
     * Maps each resource to the scene of the same kind, and anything unlisted to
     * EN_PLAYER_SCENES_OTHER; a null argument throws NullPointerException at the switch.
     */
    public ENUMPlayerScenes getPlayerScenes(EnumResource eResource)
    {
        ENUMPlayerScenes ePlayerScenes;
        switch(eResource)
        {
            case CH_RESOURCE_ATV:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
                break;
            case CH_RESOURCE_DTV:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_DTV;
                break;
            case CH_RESOURCE_MMP:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_MMP;
                break;
            case CH_RESOURCE_NET:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_NET;
                break;
            case CH_RESOURCE_OTHER:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                break;
            default:
                ePlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                break;
        }
        return ePlayerScenes;
    }

    /**
     * Inverse of getPlayerScenes(EnumResource): each scene maps back to the matching resource, and
     * unlisted scenes map to CH_RESOURCE_OTHER.
     */
    public EnumResource getPlayerResource(ENUMPlayerScenes ePlayerScenes)
    {
        EnumResource eResource;
        switch(ePlayerScenes)
        {
            case EN_PLAYER_SCENES_ATV:
                eResource = EnumResource.CH_RESOURCE_ATV;
                break;
            case EN_PLAYER_SCENES_DTV:
                eResource = EnumResource.CH_RESOURCE_DTV;
                break;
            case EN_PLAYER_SCENES_MMP:
                eResource = EnumResource.CH_RESOURCE_MMP;
                break;
            case EN_PLAYER_SCENES_NET:
                eResource = EnumResource.CH_RESOURCE_NET;
                break;
            case EN_PLAYER_SCENES_OTHER:
                eResource = EnumResource.CH_RESOURCE_OTHER;
                break;
            default:
                eResource = EnumResource.CH_RESOURCE_OTHER;
                break;
        }
        return eResource;
    }

    public ENUMPlayerScenes getPlayerScenes(EnumInputSource eInputSource)
    {
        return null;
    }

    /**
     * Gathers the package names of entries flagged bUnResetInSetting without checking
     * bAppInstalled, so a flagged entry that was never matched contributes whatever package name
     * it was created with. Returns null rather than an empty array when nothing is flagged.
     */
    public String[] getSettingUnResetPackages() {
        List<String> mUnResetStr = new ArrayList<String>();
        String[] mStr = null;
        for (Iterator<TvosTvAppConfigXmlInfo> iterator = mTvAppInfoList.iterator(); iterator.hasNext();)
        {
            TvosTvAppConfigXmlInfo  tvAppInfo = iterator.next();
            if (tvAppInfo.bUnResetInSetting)
            {
                mUnResetStr.add(tvAppInfo.strPackageName);
                Log.v(TAG, "UnReset strPackageName =" + tvAppInfo.strPackageName);
            }
        }

        // For example, if only the default Atv_app entry is flagged and it was matched in package
        // p, the result is the one-element array {p}.
        if (mUnResetStr.size() > 0)
        {
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }

        return mStr;
    }

    /**
     * Same as getSettingUnResetPackages but driven by bUnResetInFactory, which no default entry
     * contains, so with the default file this returns null.
     */
    public String[] getFactoryUnResetPackages() {
        List<String> mUnResetStr = new ArrayList<String>();
        String[] mStr = null;
        for (Iterator<TvosTvAppConfigXmlInfo> iterator = mTvAppInfoList.iterator(); iterator.hasNext();)
        {
            TvosTvAppConfigXmlInfo  tvAppInfo = iterator.next();
            if (tvAppInfo.bUnResetInFactory)
            {
                mUnResetStr.add(tvAppInfo.strPackageName);
                Log.v(TAG, "UnReset strPackageName =" + tvAppInfo.strPackageName);
            }
        }

        if (mUnResetStr.size() > 0)
        {
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }

        return mStr;
    }

    /**
     * Creates the list file empty when it is absent, which throws IOException if its directory
     * does not exist. It then returns every line as read, in file order, including blank lines.
     */
    private List<String> getPackNames() throws IOException
    {
        List<String> list = new ArrayList<String>();
        File file = new File(FileName);
        if (!file.exists())
        {
            file.createNewFile();
            Log.v(TAG, "createNewFile " + FileName);
        }
        FileReader fr = new FileReader(file);
        BufferedReader mbr = new BufferedReader(fr);
        String packName = null;
        while ((packName = mbr.readLine()) != null)
            list.add(packName);
        mbr.close();
        fr.close();
        return list;
    }

    /**
     * Appends the entry's package name as a new line unless that exact string already appears in
     * packNames; a null packNames counts as empty, so the name is then always written.
     */
    private void writeConfig(TvosTvAppConfigXmlInfo tvAppInfo, List<String> packNames) throws IOException
    {
        boolean isExist = false;
        if (packNames != null)
            for (String name : packNames)
            {
                if (name.equals(tvAppInfo.strPackageName))
                {
                    isExist = true;
                    break;
                }
            }

        if (!isExist)
        {
            // The true argument opens the file in append mode, so existing lines are kept.
            FileWriter fw = new FileWriter(FileName, true);
            fw.write(tvAppInfo.strPackageName + '\n');
            Log.v(TAG, "write " + tvAppInfo.strPackageName);
            fw.close();
        }

    }
}
