/*
 * Holds integer constants shared by the model: per-appliance function flags, two event codes and
 * device-type codes.
 */
package com.syvovio.ippmodel;

public final class IppDataDefine {
		/**
		 * The fridge flags are distinct powers of two, so several can be ORed into one mask; e.g.
		 * COLDTMP | FOODS = 9.
		 */
		public static final int IPP_FRIDGE_COLDTMP		= 1;	
		public static final int IPP_FRIDGE_FREEZETMP 	= 2;
		public static final int IPP_FRIDGE_VARIABLETMP 	= 4;
		public static final int IPP_FRIDGE_FOODS 		= 8;
		public static final int IPP_FRIDGE_Power 	= 16;
		
		/**
		 * The air-conditioner flags reuse the fridge bit values (TMP and COLDTMP are both 1), so a
		 * mask only has meaning once the device kind is known.
		 */
		public static final int IPP_AIRCONDITIONER_TMP 				= 	1;	
		public static final int IPP_AIRCONDITIONER_FUNSPEED  		= 	2;
		public static final int IPP_AIRCONDITIONER_MODE	 			= 	4;	
		public static final int IPP_AIRCONDITIONER_FUNDIRECTION	 	=   8;
		public static final int IPP_AIRCONDITIONER_DRYER	 		= 	16;	
		public static final int IPP_AIRCONDITIONER_HOT	 			=   32;
		public static final int IPP_AIRCONDITIONER_Power        =   64;
		
		public final static int IPP_EVENT_BREAKLINE = 0xa0;	
		public final static int IPP_EVENT_NORMAL = 0xa1;
		
		public static final int IPP_DEVICE_AC		= 0x101;
		public static final int IPP_DEVICE_LIGHT 	= 0x102;
		public static final int IPP_DEVICE_CURTAIN	= 0x103;
		public static final int IPP_DEVICE_DMR		= 0x104;
		public static final int IPP_DEVICE_IB		= 0x105;
		public static final int IPP_DEVICE_TV 		= 0x106;


	
}
