/*
 * Declares one callback that receives an integer progress value.
 */
package com.welvanor.germanphrases.Utils;

public interface SeekBarController {
     void setSeekBarProgress(int progress);
}
