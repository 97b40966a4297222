// A stand-in for Umeng update's response: the stand-in agent never finds an update, so it carries nothing.
package com.umeng.update;

public class UpdateResponse {
}
