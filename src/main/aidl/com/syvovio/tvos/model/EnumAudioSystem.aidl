package com.syvovio.tvos.model;

parcelable EnumAudioSystem;
