package com.syvovio.tvos.model;

parcelable CaptureWindowInfo;
