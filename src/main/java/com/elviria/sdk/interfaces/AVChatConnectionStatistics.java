package com.elviria.sdk.interfaces;

/**
 * 
 * 
 *  The class provides information about connection bandwidth.
 */
public interface AVChatConnectionStatistics
{
	/**
	 * Method return current value of inbound bandwidth.
	 * 
	 * @return  current value of inbound bandwidth
	 * 
	 */
	public long getInboundBandwidth();
	
	/**
	 * Method return current value of outbound bandwidth.
	 * 
	 * @return  current value of outbound bandwidth
	 * 
	 */
	public long getOutboundBandwidth();

	/**
	 * Method return current value of inbound packet loss.
	 * 
	 * @return  current value of inbound packet loss
	 * 
	 */
	public double getInBoundPacketLoss();

	/**
	 * Method return current value of outbound packet loss.
	 * 
	 * @return  current value of outbound packet loss
	 * 
	 */
	public double getOutboundPacketLoss();

}
