/*
 * Particle decoration that scatters brush-stroke images around the text, picking one of ten at
 * random for each particle, with up to the default 50 particles.
 */
package app.obvilix.particle

import app.obvilix.DrawableResources
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A particleSize of 0.06 gives a half-extent of 60 units in the 1000-unit local space, so each
 * placement box is 120 units wide, which is 12% of the width.
 */
public class BrushParticles : ParticleBackground(
  listOf(
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_01),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_02),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_03),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_04),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_05),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_06),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_07),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_08),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_09),
    ImageSource.create(DrawableResources.imgly_text_design_particle_brush_10)),
  0.06f)
