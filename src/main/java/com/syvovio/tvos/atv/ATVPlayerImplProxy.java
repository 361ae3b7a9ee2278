package com.syvovio.tvos.atv;

import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/** Hands out the process's PlayerImpl as IATVPlayer; PlayerImpl gives itself only to these proxies. */
public class ATVPlayerImplProxy {
	public IATVPlayer getPlayerImplInstance(ITVService tvService) {
		// Typed as IATVPlayer here. Its other interfaces come through the sibling proxies.
		return PlayerImpl.getInstance(this, tvService);
	}
}
