package com.syvovio.tvos.model;

parcelable ATVChannelInfo;
