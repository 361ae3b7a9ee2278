package com.syvovio.tvos.model;

parcelable TVOSVersion;
