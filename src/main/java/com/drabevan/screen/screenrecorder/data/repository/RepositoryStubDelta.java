/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.drabevan.screen.screenrecorder.data.repository;

public final class RepositoryStubDelta {}
