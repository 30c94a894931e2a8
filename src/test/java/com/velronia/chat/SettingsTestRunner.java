package com.velronia.chat;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The WeChat SDK's classes (class version 51) carry no stack map frames and fail the JVM's
 * verifier as they are ("Expected stackmap frame"); instrumented, they get their frames computed.
 */
public class SettingsTestRunner extends RobolectricTestRunner {
    public SettingsTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedPackage("com.tencent.mm.opensdk")
                .build();
    }
}
