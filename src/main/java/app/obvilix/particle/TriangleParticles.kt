package app.obvilix.particle

import app.obvilix.DrawableResources
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Particle decoration that scatters triangle images, choosing one of ten at random for each
 * particle. It passes no size or count, so it keeps the defaults: up to 50 particles of size 0.04,
 * which makes 80-unit placement boxes in the 1000-unit local space, or 8% of the width.
 */
public class TriangleParticles : ParticleBackground(
  listOf(
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_01),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_02),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_03),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_04),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_05),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_06),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_07),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_08),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_09),
    ImageSource.create(DrawableResources.imgly_text_design_particle_triangle_10)))
