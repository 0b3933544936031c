package com.xyz.sdk.e.mediation.api;

/** Listener of a load that asks for several ad kinds at once (no loader of it exists yet). */
public interface MediationMultipleAdListener<A, B, C, D, E> {
}
