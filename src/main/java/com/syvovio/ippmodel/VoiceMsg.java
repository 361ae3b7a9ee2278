package com.syvovio.ippmodel;

/**
 * Voice message the core received for this user; the fields mirror what IppPlatform.sendVoiceMsg
 * sends.
 */
public class VoiceMsg {
	public String m_sendID;
	public String m_recvID;
	public String m_msgID;
	public String m_format;
	public String m_time;
	/**
	 * m_voiceSize is a separate field and is not derived from m_voice's length.
	 */
	public byte[] m_voice;
	public int m_voiceSize;
	public int m_rate;
	public int m_duration;
}
