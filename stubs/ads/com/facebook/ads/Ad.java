// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

/** Any ad of the stand-in network; listeners get the ad that answers. */
public interface Ad {
}
