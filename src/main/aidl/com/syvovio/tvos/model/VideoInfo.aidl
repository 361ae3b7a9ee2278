package com.syvovio.tvos.model;

parcelable VideoInfo;
