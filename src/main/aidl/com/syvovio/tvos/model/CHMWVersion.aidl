package com.syvovio.tvos.model;

parcelable CHMWVersion;
