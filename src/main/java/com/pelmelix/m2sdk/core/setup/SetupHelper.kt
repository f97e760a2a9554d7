/*
 * Declares the setup helper type that DataCollector receives as a dependency.
 */
package com.pelmelix.m2sdk.core.setup

class SetupHelper
