/* Stand-in for the Mobvista SDK's Frame (not served); plain, called members only. */
package com.mobvista.msdk.out;

public class Frame {
}
