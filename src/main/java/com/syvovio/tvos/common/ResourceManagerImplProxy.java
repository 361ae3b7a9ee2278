package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/** Hands out the process's PlayerImpl as IResourceManager; PlayerImpl gives itself only to these proxies. */
public class ResourceManagerImplProxy {
	/**
	 * Typed as IResourceManager here. The same PlayerImpl also serves the sibling proxies.
	 */
	public IResourceManager getPlayerImplInstance(ITVService tvService) {
		return PlayerImpl.getInstance(this, tvService);
	}
}
