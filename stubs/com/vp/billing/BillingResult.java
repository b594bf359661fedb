/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * The outcome of a billing call: a response code, 0 for success, and its message.
 */
public class BillingResult
{
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int ITEM_NOT_OWNED = 8;

	private final int response;
	private final String message;

	public BillingResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess()
	{
		return response == OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
