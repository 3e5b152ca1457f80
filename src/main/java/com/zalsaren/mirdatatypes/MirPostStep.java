package com.zalsaren.mirdatatypes;

import java.io.Serializable;

/** A step of the post-bronchodilator part of a session. */
public class MirPostStep implements Serializable {
}
