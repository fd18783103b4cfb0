/*
 * Empty public class with no fields or methods.
 */
package com.elvazo.towsteppayment;

public class TwoStepPayment {
}
