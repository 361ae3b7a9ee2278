package com.syvovio.tvos.model;

/** The player scenes the middleware switches between (tvosConfig.xml names them). */
public enum ENUMPlayerScenes {
	/**
	 * Matches the resources IResourceManager lists: ATV, DTV, MMP, NET, OTHER.
	 */
	EN_PLAYER_SCENES_ATV, EN_PLAYER_SCENES_DTV, EN_PLAYER_SCENES_MMP, EN_PLAYER_SCENES_NET, EN_PLAYER_SCENES_OTHER
}
