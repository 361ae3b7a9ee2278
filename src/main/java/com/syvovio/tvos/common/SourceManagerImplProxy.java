package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/** Hands out the process's PlayerImpl as ISourceManager; PlayerImpl gives itself only to these proxies. */
public class SourceManagerImplProxy {
	/**
	 * Typed as ISourceManager here. The same PlayerImpl also serves the sibling proxies.
	 */
	public ISourceManager getPlayerImplInstance(ITVService tvService) {
		return PlayerImpl.getInstance(this, tvService);
	}
}
