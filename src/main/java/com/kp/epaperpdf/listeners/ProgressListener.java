/*
 * Callback interface that receives an integer progress counter from its caller.
 */
package com.kp.epaperpdf.listeners;

public interface ProgressListener {

	public void onProgress(int counter);

}
