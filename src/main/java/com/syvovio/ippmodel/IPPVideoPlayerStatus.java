/*
 * Status snapshot of a video player: position, duration, status, definition, screen mode, language
 * and player name, most of them preset to an invalid marker so unset values can be told apart. The
 * constants are grouped by hundreds: 100s are player states, 200s screen modes, 300s definitions
 * and 400s player types. 199, 299 and 399 are the invalid values of the first three groups, and
 * commands use 0 to 4.
 */
package com.syvovio.ippmodel;

public class IPPVideoPlayerStatus {
    /**
     * Starts at -1, the same value as INVALID_INT, until a real position is set.
     */
    public int currentPosition = -1;

    /**
     * These initializers can refer to constants declared further down because static final
     * compile-time constants are available before instance fields are set.
     */
    public int playerStatus = PLAYER_INVALID_STATUS;

    public int videoDefinition = INVALID_DEFINITION;

    public int screenStatus = INVALID_SCREEN;
    
    public int duration = -1;

    /**
     * Holds the same "_" value as INVALID_LANGUAGE.
     */
    public String videoLanguage = "_";

    /**
     * Has no initializer, so it defaults to 0, which matches neither player-type constant (400 or
     * 401).
     */
    public int playerName;
    public static final int YOUKU_PLAYER_TYPE = 400;
    public static final int CNTV_PLAYER_TYPE  = 401;
    
    public static final int PAUSE_PLAY_CMD = 1;
    public static final int RESTART_PLAY_CMD = 2;
    public static final int PLAY_NEXT_CMD = 3;
    public static final int PLAY_FORWARD_CMD = 4;
    public static final int STOP_PLAY_CMD = 0;
    public static final int PLAYER_PAUSED = 100;
    public static final int PLAYER_STOPED = 101;
    public static final int PLAYER_WORKING = 102;
    public static final int PLAYER_LOADING = 103;
    public static final int PLAYER_INVALID_STATUS = 199;
    public static final int STANDARD_DEFINITION = 300;
    public static final int HIGH_DEFINITION = 301;
    public static final int SUPER_HIGH_DEFINITION = 302;
    public static final int INVALID_DEFINITION = 399;
    public static final int FULL_SCREEN = 200;
    public static final int ORIGINAL_SCREEN = 201;
    public static final int INVALID_SCREEN = 299;// Screen invalid.
    public static final int INVALID_INT = -1;
    public static final String INVALID_LANGUAGE = "_";
    
    /**
     * Labels run straight into the previous value with no separator, except for the CRLF placed
     * before screenStatus.
     */
    public String toString() {
        String str = "";
        str += "currentPosition " + currentPosition;
        str += "playerStatus " + playerStatus;
        str += "videoDefinition " + videoDefinition;
        str += "\r\nscreenStatus " + screenStatus;
        str += "duration " + duration;
        str += "videoLanguage " + videoLanguage;
        str += "playerName " + playerName;
        return str;
    }
}
