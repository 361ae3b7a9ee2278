package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/** Hands out the process's PlayerImpl as ITVPlayer; PlayerImpl gives itself only to these proxies. */
public class TVPlayerImplProxy {
	/**
	 * Typed as ITVPlayer here. The same PlayerImpl also serves the sibling proxies.
	 */
	public ITVPlayer getPlayerImplInstance(ITVService tvService) {
		return PlayerImpl.getInstance(this, tvService);
	}
}
