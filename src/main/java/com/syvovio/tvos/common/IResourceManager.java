package com.syvovio.tvos.common;

import com.syvovio.tvos.model.EnumResource;

/** The player resource (ATV, DTV, MMP, NET, OTHER) that one client at a time holds. */
public interface IResourceManager {

	/** Told when another client takes the resource. */
	public static interface IResourceListener {
		/**
		 * Comes to a holder after another client has taken the resource.
		 */
		void onResourceLose();
	}

	/**
	 * Succeeds for one client at a time. Taking the resource makes the previous holder lose it.
	 */
	boolean requestResource(EnumResource eResource, String exInfo);

	boolean releaseResource();

	int requestSpecResource(int type, int sceneID);

	int releaseSpecResource(int type, int sceneID);

	boolean registerResourceListener(IResourceListener Ilistener);

	boolean unRegisterResourceListener(IResourceListener Ilistener);
}
