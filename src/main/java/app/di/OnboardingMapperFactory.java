package app.di;

import mapping.DtoMapper;
import tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate.OnboardingDto;
import tv.tou.android.domain.appconfiguration.models.mandatoryupdate.AppMandatoryUpdateOnboarding;
import app.appconfig.mapper.MandatoryUpdateOnboardingMapper;

/**
 * Supplies the DtoMapper from OnboardingDto to AppMandatoryUpdateOnboarding, built from
 * MandatoryUpdateOnboardingMapper by DtoMapperModule.mapOnboarding.
 */
public final class OnboardingMapperFactory implements lq.a_2<DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding>> {
  private final DtoMapperModule module;

  private final lq.a_2<MandatoryUpdateOnboardingMapper> onboardingMapperProvider;

  public OnboardingMapperFactory(DtoMapperModule module,
      lq.a_2<MandatoryUpdateOnboardingMapper> onboardingMapperProvider) {
    this.module = module;
    this.onboardingMapperProvider = onboardingMapperProvider;
  }

  @Override
  public DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding> get() {
    return mapOnboarding(module, onboardingMapperProvider.get());
  }

  /**
   * Static entry point; get delegates here, so both paths build the mapper the same way.
   */
  public static DtoMapper<OnboardingDto, AppMandatoryUpdateOnboarding> mapOnboarding(
      DtoMapperModule instance, MandatoryUpdateOnboardingMapper onboardingMapper) {
    return qp.c_2.c(instance.mapOnboarding(onboardingMapper));
  }
}
