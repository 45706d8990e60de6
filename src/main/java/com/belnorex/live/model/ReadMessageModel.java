/*
 * Response carrying only the shared code and msg inherited from BaseResult.
 */
package com.belnorex.live.model;

public class ReadMessageModel extends BaseResult {
}
