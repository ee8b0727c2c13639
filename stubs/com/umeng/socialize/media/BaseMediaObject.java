package com.umeng.socialize.media;

/** Stand-in for the share SDK's media base (the shared picture or page). */
public abstract class BaseMediaObject {
}
