// Stand-in for the drama SDK's ad listener: the stand-in shows no ads, so nothing is reported to it.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
