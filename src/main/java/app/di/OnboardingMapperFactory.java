/*
 * Dagger factory exposing MandatoryUpdateOnboardingMapper as a DtoMapper from OnboardingDto to
 * AppMandatoryUpdateOnboarding, through DtoMapperModule.mapOnboarding.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OnboardingDto;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding;
import app.appconfig.mapper.MandatoryUpdateOnboardingMapper;

public final class OnboardingMapperFactory implements Factory<DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding>> {
  private final DtoMapperModule module;

  private final Provider<MandatoryUpdateOnboardingMapper> onboardingMapperProvider;

  public OnboardingMapperFactory(DtoMapperModule module,
      Provider<MandatoryUpdateOnboardingMapper> onboardingMapperProvider) {
    this.module = module;
    this.onboardingMapperProvider = onboardingMapperProvider;
  }

  @Override
  public DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding> get() {
    // The concrete mapper is fetched from its provider on every get, and the module alone decides
    // which object is returned for it.
    return mapOnboarding(module, onboardingMapperProvider.get());
  }

  public static DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding> mapOnboarding(
      DtoMapperModule instance, MandatoryUpdateOnboardingMapper onboardingMapper) {
    // checkNotNullFromProvides throws NullPointerException if mapOnboarding returns null.
    return Preconditions.checkNotNullFromProvides(instance.mapOnboarding(onboardingMapper));
  }
}
