/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.common;

public enum BusinessDataEnum {
}
