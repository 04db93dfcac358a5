/*
 * Empty module with no bindings, so all injected values come from the parent component.
 */
package it.dev.novecolli.module.trackingsystem.builder;

import dagger.Module;

@Module
public class TrackingSystemModule {
}
