/*
 * Particle decoration that scatters circle images around the text, choosing one of ten at random
 * per particle, and keeps the inherited limit of 50 particles.
 */
package app.obvilix.particle

import app.obvilix.DrawableResources
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Passing 0.06 instead of the default 0.04 enlarges each placement box from 80 to 120 local units
 * across, so fewer particles fit beside the text.
 */
public class CircleParticles : ParticleBackground(
  listOf(
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_01),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_02),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_03),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_04),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_05),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_06),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_07),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_08),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_09),
    ImageSource.create(DrawableResources.imgly_text_design_particle_circle_10)),
  0.06f)
