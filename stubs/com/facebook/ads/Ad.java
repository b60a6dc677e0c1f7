// Stand-in for Meta Audience Network (com.facebook.ads), which is not served here: no ad is ever served.
package com.facebook.ads;

public interface Ad {
}
